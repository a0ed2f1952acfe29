/*
 * Base RecyclerView adapter for paged lists made of an optional header row, the item rows, and an
 * optional load-more footer. Subclasses supply the item holders and the binding; the base maps
 * positions to view types (2 header, 1 footer, 0 item) and moves the footer between three states:
 * hidden, loading layout, or end text. setData and setDataWithEndFlag either replace the list or
 * append a page with a range insert, and setFooterText marks the end. The last footer holder
 * created is kept, so footer state can change without a rebind.
 */
package com.syrebex.yzc.adapter.list;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.FooterLoadMoreBinding;
import com.syrebex.yzc.util.StringUtils;

import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;

    /**
     * This is the same list object the caller passed in. setData clears and refills it in place,
     * so any subclass holding the same reference sees the changes.
     */
    protected List items;

    /**
     * Once this is true, the bound footer shows text instead of the loading layout; setFooterText
     * always sets it.
     */
    protected boolean endReached = false;

    protected boolean hasHeader = false;

    protected boolean footerEnabled = true;

    protected boolean footerVisible = true;

    /**
     * -1 means the footer keeps the background from its own layout.
     */
    protected int footerBackground = -1;

    private String footerText;

    /**
     * Holds only the most recently created footer holder, and it is the one that the direct
     * updates in setDataWithEndFlag and setFooterText reach.
     */
    private FooterViewHolder footerHolder;

    public BaseListAdapter(Activity activity, List items) {
        this.context = activity;
        this.items = items;
        this.footerText = "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // footerText and the background are applied when the footer is inflated; later changes
        // reach it through footerHolder.
        if (viewType == 1) {
            FooterLoadMoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.footer_load_more, parent, false);

            binding.footerText.setText(footerText);

            if (footerBackground != -1) {
                binding.rootLayout.setBackgroundColor(footerBackground);
            }

            footerHolder = new FooterViewHolder(binding.getRoot());
            footerHolder.setBinding(binding);
            holder = footerHolder;
        } else if (viewType == 2) {
            // The header holder comes from createHeaderViewHolder, which returns null unless a
            // subclass overrides it along with setting hasHeader.
            holder = createHeaderViewHolder(parent);
        } else {
            holder = createItemViewHolder();
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item positions are passed to bindItemViewHolder unchanged, so with a header the first
        // item arrives as position 1.
        if (hasHeader && position == 0) {
            bindHeader(holder);
        } else {
            if (holder instanceof FooterViewHolder) {
                // The footer has three states. It is hidden when footerVisible is false. After the
                // end it shows text, and only if footerText is non-empty. Otherwise it shows
                // loading.
                if (!footerVisible) {
                    ((FooterViewHolder) holder).getBinding().loadingLayout.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).getBinding().textLayout.setVisibility(View.GONE);
                } else if (endReached) {
                    ((FooterViewHolder) holder).getBinding().loadingLayout.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).getBinding().textLayout.setVisibility(StringUtils.isEmpty(footerText) ? View.GONE : View.VISIBLE);
                } else {
                    ((FooterViewHolder) holder).getBinding().loadingLayout.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).getBinding().textLayout.setVisibility(View.GONE);
                }
            } else {
                bindItemViewHolder(holder, position);
            }
        }
    }

    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    protected void bindHeader(RecyclerView.ViewHolder holder) {
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder();

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * For example, header on, footer on and 3 items gives 1 + 3 + 1 = 5. With the footer on and no
     * items, the footer is left out, so an empty list shows only the header, if there is one.
     */
    @Override
    public int getItemCount() {
        int count = 0;

        if (hasHeader) {
            count = 1;
        }

        if (footerEnabled) {
            if (items.size() != 0) {
                // extra one line for footer
                count = count + items.size() + 1;
            }
        } else {
            count += items.size();
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;

        if (hasHeader && position == 0) {
            type = 2;
        } else if (footerEnabled && position + 1 == getItemCount()) {
            type = 1;
        }

        return type;
    }

    public void setData(List items, boolean isMore) {
        setDataWithEndFlag(items, isMore, false);
    }

    /**
     * The footer is reset to loading before the data changes, and is then switched to the end
     * state when endReached is true.
     */
    public void setDataWithEndFlag(List items, boolean isMore, boolean endReached) {
        this.endReached = endReached;

        if (footerHolder != null) {
            footerHolder.getBinding().loadingLayout.setVisibility(View.VISIBLE);
            footerHolder.getBinding().textLayout.setVisibility(View.GONE);
        }

        if (!isMore) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        } else {
            // Example with a header and 3 items, appending 2: the old count is 5, the insert
            // starts at 4 and the new count is 7, so 2 rows go in ahead of the footer, which is
            // now at 6. Starting from empty with a header: the old count is 1, the insert starts
            // at 1 and the new count is 4, so the 2 items and the footer are inserted together.
            int oldItemCount = getItemCount();
            // 新的行插在脚部之前（列表原为空时脚部一并插入）
            int insertStart = (hasHeader ? 1 : 0) + this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(insertStart, getItemCount() - oldItemCount);
        }

        // When this call reaches the end, the footer text is cleared, so the footer shows neither
        // the loading layout nor any text.
        if (endReached) {
            setFooterText("");
        }
    }

    /**
     * Reapplies the stored text and, because it goes through setFooterText, also marks the end.
     */
    public void refreshFooterText() {
        setFooterText(this.footerText);
    }

    /**
     * Calling this sets the end state whatever the text is; empty text also hides the text layout.
     */
    public void setFooterText(String footerText) {
        endReached = true;
        this.footerText = footerText;

        if (footerHolder != null) {
            footerHolder.getBinding().loadingLayout.setVisibility(View.GONE);
            footerHolder.getBinding().footerText.setText(this.footerText);
            footerHolder.getBinding().textLayout.setVisibility(StringUtils.isEmpty(this.footerText) ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isEndReached() {
        return endReached;
    }

    public boolean isFooterVisible() {
        return footerEnabled && footerVisible;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        private FooterLoadMoreBinding binding;

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(FooterLoadMoreBinding binding) {
            this.binding = binding;
        }

        public FooterLoadMoreBinding getBinding() {
            return this.binding;
        }
    }
}
