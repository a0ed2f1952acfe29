/*
 * Lists Product rows from item_products_common through BaseListAdapter, with a mode fixed at
 * construction. Binding hands the product to the layout and shows a stamp image only for sale
 * status 3. It also sets the divider line from the mode and makes the row open the product detail
 * page. Unlike the appoint and collection lists, the tap always navigates, with no on-sale check.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemProductsCommonBinding;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.util.ActivityNavigator;

import java.util.List;

public class ProductAdapter2 extends BaseListAdapter {

    /**
     * The latest holder from onCreateViewHolder, which createItemViewHolder returns.
     */
    private ProductViewHolder holder;
    private Activity activity;
    private List<Product> products;
    /**
     * Only compared with 1 in bindItemViewHolder. There is no setter, so the divider choice is
     * fixed for the adapter's lifetime.
     */
    private int mode;

    public ProductAdapter2(Activity activity, List<Product> products, int mode) {
        super(activity, products);
        this.activity = activity;
        this.products = products;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemProductsCommonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_products_common, parent, false);
        // the base adapter picks this holder up through createItemViewHolder()
        holder = new ProductViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder() {
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemProductsCommonBinding binding = ((ProductViewHolder) holder).getBinding();
        final Product product = products.get(position);
        binding.setProduct(product);
        // A null sale status hides the stamp. Only a value of exactly 3 shows it, so 1, 2 or 4
        // also hide it.
        binding.ivStamp.setVisibility(product.getSaleStatus() != null && product.getSaleStatus().byteValue() == 3 ? View.VISIBLE : View.GONE);
        // The divider line shows only when mode == 1; any other mode binds false.
        binding.setShowDividerLine(mode == 1);
        // Applies the product and divider variables at once, so a recycled row does not briefly
        // keep the previous product's values.
        binding.executePendingBindings();

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openProductDetail(activity, product.getProductId(), product.getYieldId());
            }
        });

    }


    /**
     * Holder that keeps the ItemProductsCommonBinding created in onCreateViewHolder.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ItemProductsCommonBinding binding;

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemProductsCommonBinding binding) {
            this.binding = binding;
        }

        public ItemProductsCommonBinding getBinding() {
            return binding;
        }

    }

}
