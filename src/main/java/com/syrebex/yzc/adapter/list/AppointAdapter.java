/*
 * Shows a list of AppointModel rows, each inflated from item_gd_appoint through data binding.
 * onCreateViewHolder builds an AppointViewHolder, stores it in the holder field and then hands
 * control to BaseListAdapter, which gets it back through createItemViewHolder. bindItemViewHolder
 * casts the holder back to reach its binding and fills it from the model at that position. Tapping
 * a row opens the product detail page when the model's on-sale value is 0; for any other value it
 * shows a toast instead.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.AppointItemBinding;
import com.syrebex.yzc.model.AppointModel;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.ToastUtil;

import java.util.List;

public class AppointAdapter extends BaseListAdapter {

    /**
     * Overwritten on each inflation, so it only refers to the most recently created holder.
     * createItemViewHolder returns a meaningful value only right after onCreateViewHolder has set
     * it.
     */
    private AppointViewHolder holder;
    private Activity activity;
    /**
     * Same list that is handed to the base adapter; positions in bindItemViewHolder index into it
     * directly.
     */
    private List<AppointModel> appoints;

    public AppointAdapter(Activity activity, List<AppointModel> appoints) {
        super(activity, appoints);
        this.activity = activity;
        this.appoints = appoints;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppointItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_gd_appoint, parent, false);
        // the base adapter picks this holder up through createItemViewHolder()
        holder = new AppointViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder() {
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppointItemBinding binding = ((AppointViewHolder) holder).getBinding();
        final AppointModel appoint = appoints.get(position);
        // A new listener is set on every bind, replacing the one a recycled row had for its
        // previous model.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 0, for example 1, shows the toast saying the product is off
                // sale instead of navigating.
                if (appoint.getIsOnSale() == 0) {
                    ActivityNavigator.openProductDetail(activity, appoint.getProductId(), appoint.getYieldId());
                } else {
                    ToastUtil.show(activity, "该产品已下架");
                }
            }
        });
        binding.setModel(appoint);
        // Applies the model's bindings now rather than on the next frame, so a recycled row
        // reflects the new model at once.
        binding.executePendingBindings();
    }

    /**
     * Keeps the generated binding alongside the row view. setBinding has to be called before
     * getBinding is used, which onCreateViewHolder does.
     */
    class AppointViewHolder extends RecyclerView.ViewHolder {

        private AppointItemBinding binding;

        public AppointViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(AppointItemBinding binding) {
            this.binding = binding;
        }

        public AppointItemBinding getBinding() {
            return binding;
        }

    }
}
