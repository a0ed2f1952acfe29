/*
 * Renders a list of condition groups, each with a title, a nested four-column grid of its items,
 * and a toggle that switches the grid between the first four items and all of them. The state for
 * each position in expandStates holds the nested ConditionItemAdapter, the expanded flag and the
 * title. That state is created on the first bind and reused afterwards, so selections survive row
 * recycling. The group whose title equals the special literal gets a multi-select item adapter,
 * and every other group is single-select. getSelectedValues and clearSelections walk only the
 * stored states, so a group that was never bound contributes nothing.
 */
package com.syrebex.yzc.adapter.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.databinding.ItemSelectBinding;
import com.syrebex.yzc.model.ConditionSelect;
import com.syrebex.yzc.model.ConditionSelectItem;
import com.syrebex.yzc.util.DensityUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.manager.DyGridLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionSelectAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ConditionSelect> conditions;

    /**
     * Keyed by adapter position. Entries are created lazily in bindConditionSelect and never
     * removed, so each entry stays tied to its position number.
     */
    private Map<Integer, ConditionSelectState> expandStates;


    public ConditionSelectAdapter(Context context, List<ConditionSelect> conditions) {
        this.context = context;
        this.conditions = conditions;
        this.expandStates = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createConditionSelectViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConditionSelect((ConditionSelectViewHolder) holder, position);
    }

    public ConditionSelectViewHolder createConditionSelectViewHolder(ViewGroup parent, int viewType) {
        ItemSelectBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_select, parent, false);
        ConditionSelectViewHolder viewHolder = new ConditionSelectViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void bindConditionSelect(ConditionSelectViewHolder viewHolder, final int position) {
        final ConditionSelect select = conditions.get(position);

        final ItemSelectBinding binding = viewHolder.getBinding();

        binding.tvName.setText(select.getName());

        // A new four-column layout manager is attached on every bind, replacing the one the
        // recycled row had.
        DyGridLayoutManager dyGridLayoutManager = new DyGridLayoutManager(context, 4);
        binding.rvSelect.setLayoutManager(dyGridLayoutManager);

        // On the first bind of this position, a collapsed child adapter showing at most four items
        // is built and recorded.
        if (expandStates.get(position) == null) { //首次绑定，创建状态

            ConditionSelectState state = new ConditionSelectState();

            ConditionItemAdapter adapter = new ConditionItemAdapter(
                    context, getDisplayItems(select), select.getName() != null && select.getName().equals("五维精选"));
            binding.rvSelect.setAdapter(adapter);

            state.setAdapter(adapter);
            state.setExpanded(false);
            state.setTitle(select.getName());

            expandStates.put(position, state);
            binding.ivAll.setImageResource(R.drawable.icon_arrow_down);

        } else { //复用已有状态

            // Reattaching the saved adapter restores the grid's items and selections, and the
            // arrow is drawn from the saved expanded flag.
            ConditionSelectState state = expandStates.get(position);
            binding.rvSelect.setAdapter(state.getAdapter());
            binding.ivAll.setImageResource(state.isExpanded() ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down);

        }

        // Only the last row gets a 15dp bottom margin. The else branch resets the margin to 0
        // because a recycled view may previously have been the last row.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dpToPx(context, 15.0f);
            binding.getRoot().setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            layoutParams.bottomMargin = 0;
            binding.getRoot().setLayoutParams(layoutParams);
        }


        binding.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Looks up the state by the position captured at bind time, not by the holder's
                // current position.
                ConditionSelectState state = expandStates.get(position);
                if (state != null && state.getAdapter() != null) {
                    // A collapsed group switches to the full value list, and an expanded one goes
                    // back to the first four. The arrow is chosen from the old flag before the
                    // flag flips: for example, a collapsed group (false) shows all items and the
                    // up arrow, then becomes true.
                    state.getAdapter().setItems(state.isExpanded() ?
                            getDisplayItems(select) : select.getValue());
                    binding.ivAll.setImageResource(state.isExpanded() ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_up);
                    state.setExpanded(!state.isExpanded());
                }

            }
        });

    }

    /**
     * Returns a subList view of the first four items when there are at least four; for example,
     * six items give indices 0 to 3. With fewer than four, the list itself is returned.
     */
    private List<ConditionSelectItem> getDisplayItems(ConditionSelect select) {
        return select.getValue().size() >= 4 ? select.getValue().subList(0, 4) : select.getValue();
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }


    /**
     * Clears every stored child adapter. Rows that were never bound have no state and are skipped.
     */
    public void clearSelections() {

        if (!expandStates.isEmpty()) {

            for (Integer position : expandStates.keySet()) {
                expandStates.get(position).getAdapter().clearSelection();
            }

        }

    }

    public String getSelectedValues() {

        StringBuffer itemIds = new StringBuffer();

        StringBuffer fiveDimFilter = new StringBuffer();

        if (!expandStates.isEmpty()) {

            for (int position : expandStates.keySet()) {

                ConditionSelectState state = expandStates.get(position);

                List<ConditionSelectItem> items = state.getAdapter().getSelectedItems();

                if (!StringUtils.isListEmpty(items)) {

                    if (state.getTitle() != null && "五维精选".equals(state.getTitle())) {

                        for (ConditionSelectItem item : items) {

                            fiveDimFilter.append(item.getName()).append(",");

                        }

                    } else {

                        for (ConditionSelectItem item : items) {

                            itemIds.append(AppConfig.UNDERSCORE).append(item.getHeadIndex());

                        }

                    }
                }
            }
        }

        return itemIds.toString() + "@@@" + fiveDimFilter.toString();
    }


    class ConditionSelectViewHolder extends RecyclerView.ViewHolder {

        private ItemSelectBinding binding;

        public ConditionSelectViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ItemSelectBinding binding) {
            this.binding = binding;
        }

        public ItemSelectBinding getBinding() {
            return this.binding;
        }

    }


    /**
     * Bookkeeping for each position that outlives the row view bound to it.
     */
    class ConditionSelectState {

        private ConditionItemAdapter adapter; //该条搜索条件对应的二级搜索条件列表Adapter

        private boolean expanded; //该条搜索条件对应的二级搜索条件列表是否展开

        private String title; //该条搜索条件标题

        public ConditionItemAdapter getAdapter() {
            return adapter;
        }

        public void setAdapter(ConditionItemAdapter adapter) {
            this.adapter = adapter;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
