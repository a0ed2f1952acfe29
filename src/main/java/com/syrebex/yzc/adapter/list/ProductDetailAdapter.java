/*
 * Shows key/value rows from item_product_detail and lets the user copy a row's value. The whole
 * KeyAndValue goes to the layout through data binding. A tap on verticalLayout copies the value to
 * the clipboard through StringUtils and confirms with a toast. ClickUtil.isFastClick filters taps
 * that come too quickly, and a value that StringUtils treats as empty is not copied.
 */
package com.syrebex.yzc.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemProductDetailBinding;
import com.syrebex.yzc.model.KeyAndValue;
import com.syrebex.yzc.util.ClickUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;

import java.util.List;

public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.ProductDetailViewHolder> {

    private Context context;
    private List<KeyAndValue> items;

    public ProductDetailAdapter(Context context, List<KeyAndValue> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ProductDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemProductDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_product_detail, parent, false);
        ProductDetailViewHolder holder = new ProductDetailViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductDetailViewHolder holder, int position) {
        final KeyAndValue keyAndValue = items.get(position);
        ItemProductDetailBinding binding = holder.getBinding();
        binding.setKeyAndValue(keyAndValue);
        // Set on every bind with this row's pair captured, so a recycled row copies its current
        // value.
        binding.verticalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick is evaluated first, on every tap. A tap it flags, or an empty value,
                // does nothing and shows no toast.
                if (!ClickUtil.isFastClick() && StringUtils.isNotEmpty(keyAndValue.getValue())) {
                    StringUtils.copyToClipboard(context, keyAndValue.getValue());
                    ToastUtil.show(context, "复制成功");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the supplied list, so changes to it need a notify call from whoever owns it.
        return items.size();
    }

    /**
     * Holder that keeps the ItemProductDetailBinding set right after inflation.
     */
    class ProductDetailViewHolder extends RecyclerView.ViewHolder {

        private ItemProductDetailBinding binding;

        public ProductDetailViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemProductDetailBinding binding) {
            this.binding = binding;
        }

        public ItemProductDetailBinding getBinding() {
            return binding;
        }

    }
}
