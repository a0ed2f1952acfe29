/*
 * Lists the strings in one product's wwjx array, one row each; tapping a row opens a filtered
 * search for that string. The search uses the product's parent type and type along with the tapped
 * string. Both the row count and each row's text are read from the product on every call, so the
 * product and its array must be non-null.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemWwjxBinding;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.util.ActivityNavigator;

public class WwjxAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private Product product;

    public WwjxAdapter(Activity activity, Product product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createWwjxViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWwjx((WwjxViewHolder) holder, position);
    }

    public WwjxViewHolder createWwjxViewHolder(ViewGroup parent, int viewType) {
        ItemWwjxBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_wwjx, parent, false);
        WwjxViewHolder viewHolder = new WwjxViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void bindWwjx(WwjxViewHolder viewHolder, int position) {
        // Each element is cast to String, so an element of any other type throws
        // ClassCastException at bind time.
        final String wwjx = (String) product.getWwjxArray().get(position);
        viewHolder.getBinding().tvWwjx.setText(wwjx);

        viewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a parent type the tap does nothing. intValue unboxes the parent type for
                // the navigator call.
                if (product.getParentType() != null) {
                    ActivityNavigator.openSearchWithFilter(
                            activity, product.getParentType().intValue(), product.getType(), wwjx);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the array's current size on each call.
        return product.getWwjxArray().size();
    }


    class WwjxViewHolder extends RecyclerView.ViewHolder {

        private ItemWwjxBinding binding;

        public WwjxViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemWwjxBinding binding) {
            this.binding = binding;
        }

        public ItemWwjxBinding getBinding() {
            return this.binding;
        }

    }

}
