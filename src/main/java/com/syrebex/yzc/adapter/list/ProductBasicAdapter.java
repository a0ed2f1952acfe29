/*
 * Shows a product's key/value pairs as rows from item_product_basic, using a plain
 * RecyclerView.Adapter with one new holder per onCreateViewHolder call. Keys are set as plain
 * text. Values go through StringUtils.toSpanned first, so the text view receives a Spanned rather
 * than the raw string. Rows have no click handling.
 */
package com.syrebex.yzc.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemProductBasicBinding;
import com.syrebex.yzc.model.KeyAndValue;
import com.syrebex.yzc.util.StringUtils;

import java.util.List;

public class ProductBasicAdapter extends RecyclerView.Adapter<ProductBasicAdapter.ProductBasicViewHolder> {

    /**
     * Only used to get a LayoutInflater, so any Context works, not only an Activity.
     */
    private Context context;
    private List<KeyAndValue> items;

    public ProductBasicAdapter(Context context, List<KeyAndValue> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ProductBasicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemProductBasicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_product_basic, parent, false);
        ProductBasicViewHolder holder = new ProductBasicViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductBasicViewHolder holder, int position) {
        KeyAndValue keyAndValue = items.get(position);
        ItemProductBasicBinding binding = holder.getBinding();
        binding.keyView.setText(keyAndValue.getKey());
        binding.valueView.setText(StringUtils.toSpanned(keyAndValue.getValue()));
    }

    @Override
    public int getItemCount() {
        // Follows the supplied list, so changes to it need a notify call from whoever owns it.
        return items.size();
    }

    /**
     * Holder that keeps the ItemProductBasicBinding set right after inflation.
     */
    class ProductBasicViewHolder extends RecyclerView.ViewHolder {

        private ItemProductBasicBinding binding;

        public ProductBasicViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemProductBasicBinding binding) {
            this.binding = binding;
        }

        public ItemProductBasicBinding getBinding() {
            return binding;
        }

    }

}
