/*
 * Lists OrderDetail rows from item_order through BaseListAdapter, handing each new holder over
 * through the holder field and createItemViewHolder. Binding passes the whole order to the layout,
 * and a tap on the row opens the order detail page for that order's id.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemOrderBinding;
import com.syrebex.yzc.model.OrderDetail;
import com.syrebex.yzc.util.ActivityNavigator;

import java.util.List;

public class OrderAdapter extends BaseListAdapter {

    /**
     * Overwritten on each inflation; createItemViewHolder returns whichever holder was built last.
     */
    private OrderViewHolder holder;
    private Activity activity;
    private List<OrderDetail> orders;

    public OrderAdapter(Activity activity, List<OrderDetail> orders) {
        super(activity, orders);
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemOrderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_order, parent, false);
        // the base adapter picks this holder up through createItemViewHolder()
        holder = new OrderViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder() {
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemOrderBinding binding = ((OrderViewHolder) holder).getBinding();
        final OrderDetail order = orders.get(position);
        // All visible fields come from the layout's bindings on the OrderDetail. No
        // executePendingBindings call follows, so they are applied on the next frame.
        binding.setOrderDetail(order);

        // Installed anew on each bind with the order at this position captured, so a recycled row
        // opens the correct detail.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openOrderDetail(activity, order.getId());
            }
        });
    }


    /**
     * Holder that keeps the ItemOrderBinding created in onCreateViewHolder.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        private ItemOrderBinding binding;

        public OrderViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemOrderBinding binding) {
            this.binding = binding;
        }

        public ItemOrderBinding getBinding() {
            return binding;
        }

    }

}
