/*
 * Shows condition items as tappable rows and tracks which ones the user has picked, in either
 * single-select or multi-select mode. Each inflated row binding is kept in bindings, so a tap in
 * single-select mode, or a call to clearSelection, can reset the look of every row. selectedItems
 * holds the picked models apart from any view. bindItem redraws each row from that list, so a
 * recycled row or a call to setItems shows the right state. getSelectedItems returns that same
 * list object, not a copy.
 */
package com.syrebex.yzc.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemSelectChildBinding;
import com.syrebex.yzc.model.ConditionSelectItem;
import com.syrebex.yzc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ConditionItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ConditionSelectItem> items;
    /**
     * Holds every binding created by createItemViewHolder, and nothing removes from it.
     * deselectOthers and clearSelection walk this list.
     */
    private List<ItemSelectChildBinding> bindings;

    private boolean multiSelect;
    /**
     * Matching uses contains and remove, so the equality of ConditionSelectItem decides which
     * entries match. The click handler clears the list before adding in single-select mode, so it
     * then holds at most one item.
     */
    private List<ConditionSelectItem> selectedItems;


    public ConditionItemAdapter(Context context, List<ConditionSelectItem> items, boolean multiSelect) {
        this.context = context;
        this.items = items;
        this.multiSelect = multiSelect;
        this.bindings = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
    }

    /**
     * Replaces the list and rebinds every row. selectedItems is kept, so picks that still appear
     * in the new list stay highlighted.
     */
    public void setItems(List<ConditionSelectItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ConditionItemViewHolder) holder, position);
    }

    public ConditionItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemSelectChildBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_select_child, parent, false);
        ConditionItemViewHolder viewHolder = new ConditionItemViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        // Recording the binding here is what lets deselectOthers reach rows other than the one
        // being tapped.
        bindings.add(binding);
        return viewHolder;
    }

    public void bindItem(final ConditionItemViewHolder viewHolder, int position) {
        final ConditionSelectItem item = items.get(position);

        final ItemSelectChildBinding binding = viewHolder.getBinding();

        if (!StringUtils.isEmpty(item.getName())) {
            binding.tvName.setText(item.getName());
        }

        binding.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In single-select mode every other row is drawn unselected before this row
                // toggles, so at most one row looks selected.
                if (!multiSelect) {
                    deselectOthers(binding);
                }
                // The view's selected flag, read before the toggle, decides whether this tap
                // selects or deselects. For example, an unselected row becomes selected, switches
                // to the selected colour, and its item is added.
                boolean selected = binding.rlRoot.isSelected();
                binding.rlRoot.setSelected(!selected);
                binding.tvName.setTextColor(!selected ?
                        ContextCompat.getColor(context, R.color.text_dy_selected) :
                        ContextCompat.getColor(context, R.color.text_dy_black));
                // Both branches check contains, so a repeated tap cannot add a duplicate or remove
                // an item that is absent. In single-select mode the list is cleared first, so the
                // new pick replaces the old one.
                if (!selected && !selectedItems.contains(item)) { //选中，且列表中无该元素
                    if (!multiSelect) {
                        selectedItems.clear();
                    }
                    selectedItems.add(item);
                } else if (selected && selectedItems.contains(item)) { //取消选中，且列表中存在该元素
                    selectedItems.remove(item);
                }
            }
        });

        // The look is drawn from selectedItems rather than from the view's own flag, which keeps a
        // recycled view from showing another item's selection.
        if (selectedItems.contains(item)) {
            binding.rlRoot.setSelected(true);
            binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_dy_selected));
        } else {
            binding.rlRoot.setSelected(false);
            binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_dy_black));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public List<ConditionSelectItem> getSelectedItems() {
        return this.selectedItems;
    }


    class ConditionItemViewHolder extends RecyclerView.ViewHolder {

        private ItemSelectChildBinding binding;

        public ConditionItemViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemSelectChildBinding binding) {
            this.binding = binding;
        }

        public ItemSelectChildBinding getBinding() {
            return this.binding;
        }

    }

    /**
     * Resets the look of every stored binding except the given one. It changes views only; the
     * click handler updates selectedItems itself.
     */
    public void deselectOthers(ItemSelectChildBinding selectedBinding) {
        if (!StringUtils.isListEmpty(bindings)) {
            for (ItemSelectChildBinding binding : bindings) {
                if (binding != selectedBinding) {
                    binding.rlRoot.setSelected(false);
                    binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_dy_black));
                }
            }
        }
    }

    /**
     * Unselects every stored row and empties selectedItems, so getSelectedItems then returns an
     * empty list.
     */
    public void clearSelection() {
        if (!StringUtils.isListEmpty(bindings)) {
            for (ItemSelectChildBinding binding : bindings) {
                binding.rlRoot.setSelected(false);
                binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_dy_black));
            }
        }
        this.selectedItems.clear();
    }

}
