/*
 * A plain RecyclerView.Adapter over a list of Faster entries that does not use BaseListAdapter, so
 * each onCreateViewHolder call simply returns its own new holder. Each row shows the entry's title
 * and an image loaded by Glide. A tap opens the entry's link URL through ActivityNavigator.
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
import com.syrebex.yzc.databinding.FasterItemBinding;
import com.syrebex.yzc.model.Faster;
import com.syrebex.yzc.util.ActivityNavigator;

import java.util.List;

public class FasterAdapter extends RecyclerView.Adapter<FasterAdapter.FasterViewHolder> {

    private Activity activity;
    private List<Faster> fasters;

    public FasterAdapter(Activity activity, List<Faster> fasters) {
        this.activity = activity;
        this.fasters = fasters;
    }

    @Override
    public FasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FasterItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_faster, parent, false);
        FasterViewHolder holder = new FasterViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(FasterViewHolder holder, int position) {
        final Faster faster = fasters.get(position);
        FasterItemBinding binding = holder.getBinding();
        binding.name.setText(faster.getTitle());
        // Glide shows ph_faster until the image arrives and scales the image to fit the icon view.
        // Passing the activity ties the load to that activity's lifecycle.
        Glide.with(activity).load(faster.getImgUrl()).placeholder(R.drawable.ph_faster).fitCenter().into(binding.icon);
        // Replaced on every bind, so a recycled row opens the link of the entry it now shows.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openUrl(activity, faster.getLinkUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly, so whoever changes the list has to notify the
        // adapter.
        return fasters.size();
    }

    /**
     * Holder that keeps the FasterItemBinding set right after inflation.
     */
    class FasterViewHolder extends RecyclerView.ViewHolder {

        private FasterItemBinding binding;

        public FasterViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(FasterItemBinding binding) {
            this.binding = binding;
        }

        public FasterItemBinding getBinding() {
            return binding;
        }
    }


}
