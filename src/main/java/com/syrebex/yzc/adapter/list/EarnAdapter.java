/*
 * Shows earning detail rows through BaseListAdapter with the footer disabled and no header, so
 * every position is an item of type 0. onCreateViewHolder first inflates the item layout and
 * stores the holder, then defers to the base, whose createItemViewHolder call returns that stored
 * holder. The order matters: calling super first would hand back the previous holder or null.
 * earnDetails and the base items are the same list, so setData updates both.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemEarnBinding;
import com.syrebex.yzc.model.EarnDetail;
import com.syrebex.yzc.util.StringUtils;

import java.util.List;

public class EarnAdapter extends BaseListAdapter {

    private Activity activity;

    private List<EarnDetail> earnDetails;

    private EarnViewHolder itemHolder;

    public EarnAdapter(Activity activity, List<EarnDetail> earnDetails) {
        super(activity, earnDetails);

        // Without the footer, getItemCount equals the list size, and positions map directly to
        // earnDetails indices.
        this.footerEnabled = false;

        this.activity = activity;
        this.earnDetails = earnDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemEarnBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(activity),
                        R.layout.item_earn, parent, false);
        itemHolder = new EarnViewHolder(binding.getRoot());
        itemHolder.setBinding(binding);

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder() {
        return itemHolder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemEarnBinding binding = ((EarnViewHolder) holder).getBinding();

        EarnDetail earnDetail = earnDetails.get(position);

        // The label is built from the 1-based row number, so the first row passes 1 to
        // getUnitSuffix.
        binding.setLabel(StringUtils.getUnitSuffix(position + 1));
        binding.setEarnDetail(earnDetail);
    }

    class EarnViewHolder extends RecyclerView.ViewHolder {

        private ItemEarnBinding binding;

        public EarnViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemEarnBinding binding) {
            this.binding = binding;
        }

        public ItemEarnBinding getBinding() {
            return this.binding;
        }
    }
}
