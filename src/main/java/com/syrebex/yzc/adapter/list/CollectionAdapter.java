/*
 * Lists CollectionModel rows from item_gd_collection and routes two kinds of taps. A tap on the
 * cancel area goes to the OnCollectionClickListener given at construction, which may be null. A
 * tap anywhere else on the row opens the product detail page, or shows a toast when the item is
 * not on sale. Holders reach BaseListAdapter through the holder field, which onCreateViewHolder
 * sets and createItemViewHolder returns.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.CollectionItemBinding;
import com.syrebex.yzc.model.CollectionModel;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.ToastUtil;

import java.util.List;

public class CollectionAdapter extends BaseListAdapter {

    /**
     * Replaced on each inflation, so createItemViewHolder returns only the newest holder.
     */
    private CollectionViewHolder holder;
    private Activity activity;
    private List<CollectionModel> collections;
    /**
     * Optional; when null, taps on the cancel area do nothing.
     */
    private OnCollectionClickListener listener;

    public CollectionAdapter(Activity activity, List<CollectionModel> collections, OnCollectionClickListener listener) {
        super(activity, collections);
        this.activity = activity;
        this.collections = collections;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CollectionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_gd_collection, parent, false);
        // the base adapter picks this holder up through createItemViewHolder()
        holder = new CollectionViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder() {
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionItemBinding binding = ((CollectionViewHolder) holder).getBinding();
        // Declared final so the two click listeners below can capture this row's model. Each bind
        // installs fresh listeners, so a recycled row reports the item it currently shows.
        final CollectionModel collection = collections.get(position);
        // The cancel area has its own click listener, so it handles its own taps, and they reach
        // the callback rather than the row's navigation listener.
        binding.layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(collection);
                }
            }
        });
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 0 navigates; any other value shows the off-sale toast.
                if (collection.getIsOnSale() == 0) {
                    ActivityNavigator.openProductDetail(activity, collection.getProductId(), collection.getYieldId());
                } else {
                    ToastUtil.show(activity, "该产品已下架");
                }
            }
        });
        binding.setModel(collection);
        binding.executePendingBindings();
    }

    /**
     * Callback for the cancel area. It receives the model bound at that row, not a position.
     */
    public interface OnCollectionClickListener {

        void onItemClick(CollectionModel model);

    }

    /**
     * Holder that pairs the row view with its CollectionItemBinding.
     */
    class CollectionViewHolder extends RecyclerView.ViewHolder {

        private CollectionItemBinding binding;

        public CollectionViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(CollectionItemBinding binding) {
            this.binding = binding;
        }

        public CollectionItemBinding getBinding() {
            return binding;
        }

    }

}
