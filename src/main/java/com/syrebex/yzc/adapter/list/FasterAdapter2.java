/*
 * Binds a list of Faster entries to tiles, each with an image, a title and a tap action. Every
 * bind sets the image, the title and the click handler, writing explicit empty values where
 * needed, so a recycled tile carries nothing over from its previous entry. A tap runs the entry's
 * own listener when it has one, otherwise opens its link URL through ActivityNavigator, and
 * otherwise has no handler.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemTreasureFasterBinding;
import com.syrebex.yzc.model.Faster;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.StringUtils;

import java.util.List;

public class FasterAdapter2 extends RecyclerView.Adapter {

    private Activity activity;
    private List<Faster> fasters;


    public FasterAdapter2(Activity activity, List<Faster> fasters) {
        this.activity = activity;
        this.fasters = fasters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createFasterViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFaster((FasterViewHolder) holder, position);
    }

    public FasterViewHolder createFasterViewHolder(ViewGroup parent, int viewType) {
        ItemTreasureFasterBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_treasure_faster, parent, false);
        FasterViewHolder viewHolder = new FasterViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void bindFaster(FasterViewHolder viewHolder, int position) {
        final Faster faster = fasters.get(position);

        ItemTreasureFasterBinding binding = viewHolder.getBinding();

        // A local drawable id above zero takes precedence over imgUrl, and Glide loads the URL
        // only when there is no id. A load still pending for a recycled row is cleared first, and
        // with neither the image view is emptied.
        Glide.with(activity).clear(binding.ivImage);
        if (faster.getImageResource() > 0) {
            binding.ivImage.setImageResource(faster.getImageResource());
        } else if (!StringUtils.isEmpty(faster.getImgUrl())) {
            Glide.with(activity).load(faster.getImgUrl()).into(binding.ivImage);
        } else {
            binding.ivImage.setImageDrawable(null);
        }

        // A null or empty title writes an empty string, so the previous tile's title does not
        // remain.
        if (!StringUtils.isEmpty(faster.getTitle())) {
            binding.tvTitle.setText(faster.getTitle());
        } else {
            binding.tvTitle.setText("");
        }

        // A supplied listener takes precedence over linkUrl: an entry with both runs only its
        // listener.
        if (faster.getOnClickListener() != null) {
            binding.getRoot().setOnClickListener(faster.getOnClickListener());
        } else if (StringUtils.isNotEmpty(faster.getLinkUrl())) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openUrl(activity, faster.getLinkUrl());
                }
            });
        } else {
            // Setting null removes the handler left by the row's previous entry.
            binding.getRoot().setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which is stored without copying.
        return this.fasters.size();
    }


    class FasterViewHolder extends RecyclerView.ViewHolder {

        private ItemTreasureFasterBinding binding;

        public FasterViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemTreasureFasterBinding binding) {
            this.binding = binding;
        }

        public ItemTreasureFasterBinding getBinding() {
            return this.binding;
        }

    }

}
