/*
 * Binds a list of ProductYield entries to item_product_yield rows with a plain
 * RecyclerView.Adapter, creating one holder per onCreateViewHolder call. Each bind gives the
 * layout two variables: the entry at that position and the adapter-wide loggedIn flag. All display
 * decisions are left to the layout, and rows have no click handling.
 */
package com.syrebex.yzc.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemProductYieldBinding;
import com.syrebex.yzc.model.ProductYield;

import java.util.List;

/**
 * Rows for a product's yield entries; every row shares one loggedIn value.
 */
public class ProductYieldAdapter extends RecyclerView.Adapter<ProductYieldAdapter.ProductYieldViewHolder> {

    /**
     * Only used to get a LayoutInflater for new rows.
     */
    private Context context;
    private List<ProductYield> yields;

    private boolean loggedIn;

    public ProductYieldAdapter(Context context, List<ProductYield> yields, boolean loggedIn) {
        this.context = context;
        this.yields = yields;
        this.loggedIn = loggedIn;
    }

    @Override
    public ProductYieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemProductYieldBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_product_yield, parent, false);
        ProductYieldViewHolder holder = new ProductYieldViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductYieldViewHolder holder, int position) {
        // loggedIn is fixed at construction and fed to the layout's loggedIn variable for every
        // row. Changing it needs a new adapter, since there is no setter.
        holder.getBinding().setLoggedIn(loggedIn);
        holder.getBinding().setProductYield(yields.get(position));
    }

    @Override
    public int getItemCount() {
        // Follows the supplied list, so changes to it need a notify call from whoever owns it.
        return yields.size();
    }

    /**
     * Holder that keeps the ItemProductYieldBinding created in onCreateViewHolder.
     */
    class ProductYieldViewHolder extends RecyclerView.ViewHolder {

        private ItemProductYieldBinding binding;

        public ProductYieldViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemProductYieldBinding binding) {
            this.binding = binding;
        }

        public ItemProductYieldBinding getBinding() {
            return binding;
        }

    }
}
