/*
 * Shows banner images in a RecyclerView: each row loads its image with Glide and opens the
 * banner's link when tapped. Margins are converted to pixels once in the constructor and reapplied
 * in onBindViewHolder according to the row's position, so the outer edges of the strip are wider
 * than the gaps between rows.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.IndexActivitorBinding;
import com.syrebex.yzc.model.Banner;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.DensityUtil;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private Activity activity;

    private List<Banner> banners;

    /**
     * The 16dp outer margin, converted to pixels once.
     */
    private int edgeMargin;

    /**
     * The 8dp spacing placed before every row except the first.
     */
    private int gapMargin;

    public BannerAdapter(Activity activity, List<Banner> banners) {
        this.activity = activity;
        this.banners = banners;
        this.edgeMargin = DensityUtil.dpToPx(activity, 16.0F);
        this.gapMargin = DensityUtil.dpToPx(activity, 8.0F);
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IndexActivitorBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(activity),
                        R.layout.item_index_activitor, parent, false);
        BannerViewHolder holder = new BannerViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        final Banner banner = banners.get(position);

        // Margins are written on every bind because holders are recycled across positions. With
        // three banners, row 0 gets left 16dp, row 1 gets left 8dp, and row 2 gets left 8dp and
        // right 16dp. A single banner takes the position 0 branch, so it gets no right margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getBinding().icon.getLayoutParams();
        if (position == 0) {
            params.leftMargin = edgeMargin;
            params.rightMargin = 0;
        } else if (position == banners.size() - 1) {
            params.leftMargin = gapMargin;
            params.rightMargin = edgeMargin;
        } else {
            params.leftMargin = gapMargin;
            params.rightMargin = 0;
        }

        // The placeholder shows until the image loads, and fitCenter keeps the whole image visible
        // inside the icon.
        Glide.with(activity).load(banner.getImgUrl()).placeholder(R.drawable.ph_activitor).fitCenter().into(holder.getBinding().icon);

        // The listener is replaced on each bind, so a recycled view opens the current banner's
        // link rather than an older one.
        holder.getBinding().icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openUrl(activity, banner.getLinkUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        private IndexActivitorBinding binding;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(IndexActivitorBinding binding) {
            this.binding = binding;
        }

        public IndexActivitorBinding getBinding() {
            return this.binding;
        }
    }
}
