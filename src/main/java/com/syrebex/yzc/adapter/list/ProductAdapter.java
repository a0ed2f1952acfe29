/*
 * Binds Product rows into a shared product layout and, on tap, opens the product detail screen
 * with the product and yield ids. layoutType is fixed at construction and only controls the
 * divider line. setProducts swaps the list reference and redraws every row.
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

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    private Activity activity;

    private List<Product> products;

    /**
     * 1 shows the divider line in each row; any other value hides it.
     */
    private int layoutType = 0;

    public ProductAdapter(Activity activity, List<Product> products, int layoutType) {
        this.activity = activity;
        this.products = products;
        this.layoutType = layoutType;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemProductsCommonBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(activity),
                        R.layout.item_products_common, parent, false);
        ProductViewHolder productViewHolder = new ProductViewHolder(binding.getRoot());
        productViewHolder.setBinding(binding);

        return productViewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ItemProductsCommonBinding binding = holder.getBinding();

        final Product product = products.get(position);

        binding.setProduct(product);
        binding.setShowDividerLine(layoutType == 1);
        // Applies the bound values now rather than on the next frame, so a recycled row is
        // measured with the new product instead of the old one.
        binding.executePendingBindings();

        // The listener captures this bind's product, replacing whatever listener a recycled holder
        // had.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openProductDetail(activity, product.getProductId(), product.getYieldId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * The given list is stored by reference, so later changes to it only show after another notify
     * call.
     */
    public void setProducts(List<Product> products) {
        this.products = products;

        notifyDataSetChanged();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ItemProductsCommonBinding binding;

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemProductsCommonBinding binding) {
            this.binding = binding;
        }

        public ItemProductsCommonBinding getBinding() {
            return this.binding;
        }
    }
}
