/*
 * Binds products to cards in a row, giving each card horizontal margins so that the two outer ends
 * get wider spacing than the gaps between cards. Both spacings are converted from dp once, in the
 * constructor. Each card's content comes from data binding through setProduct. A tap opens the
 * product detail screen with the product id and yield id.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemProductRecommendBinding;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.DensityUtil;

import java.util.List;

public class ProductRecommendAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<Product> products;
    private int edgeSpacing; //左右最边上的边距
    private int innerSpacing; //中间的边距


    public ProductRecommendAdapter(Activity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;
        // 9dp is used at the ends of the list and 1.5dp on each side of a gap, so two neighbouring
        // cards end up 3dp apart.
        this.edgeSpacing = DensityUtil.dpToPx(activity, 9.0f);
        this.innerSpacing = DensityUtil.dpToPx(activity, 1.5f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createProductViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((ProductViewHolder) holder, position);
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        ItemProductRecommendBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_product_recommend, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void bindProduct(ProductViewHolder viewHolder, int position) {
        final Product product = products.get(position);

        final ItemProductRecommendBinding binding = viewHolder.getBinding();

        // The first card gets the edge spacing on the left and the inner spacing on the right, the
        // last card the reverse, and every other card the inner spacing on both sides. With a
        // single product, position 0 matches the first branch, so its right side gets only the
        // inner spacing.
        if (position == 0) {
            ((RecyclerView.LayoutParams) binding.recommendLayout.getLayoutParams()).leftMargin = edgeSpacing;
            ((RecyclerView.LayoutParams) binding.recommendLayout.getLayoutParams()).rightMargin = innerSpacing;
        } else if (position == products.size() - 1) {
            ((RecyclerView.LayoutParams) binding.recommendLayout.getLayoutParams()).leftMargin = innerSpacing;
            ((RecyclerView.LayoutParams) binding.recommendLayout.getLayoutParams()).rightMargin = edgeSpacing;
        } else {
            ((RecyclerView.LayoutParams) binding.recommendLayout.getLayoutParams()).leftMargin = innerSpacing;
            ((RecyclerView.LayoutParams) binding.recommendLayout.getLayoutParams()).rightMargin = innerSpacing;
        }

        binding.setProduct(product);
        // Applies the new product before this bind returns instead of on a later frame.
        binding.executePendingBindings();

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids come from the product captured when this row was bound.
                ActivityNavigator.openProductDetail(activity, product.getProductId(), product.getYieldId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ItemProductRecommendBinding binding;

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemProductRecommendBinding binding) {
            this.binding = binding;
        }

        public ItemProductRecommendBinding getBinding() {
            return this.binding;
        }

    }

}
