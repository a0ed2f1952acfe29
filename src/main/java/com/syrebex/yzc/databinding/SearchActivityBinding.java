/*
 * Binds the search screen's layout to typed view fields: the query input and clear icon, the back
 * and right controls, the results list inside a status view, and the hot-tag area. The constructor
 * maps the tree into 13 slots and clears the root's tag. It then schedules one pass, and that pass
 * only resets mDirtyFlags. There is no included binding and nothing is observed, so 0x1 is the
 * only flag bit and neither invalidateAll nor executeBindings touches a child.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.view.MultipleStatusView;
import com.syrebex.yzc.view.tagview.TagContainerLayout;

public class SearchActivityBinding extends ViewDataBinding {

    /**
     * No includes, so no top bar binding is mapped.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final EditText etQuery;
    public final MultipleStatusView msvContent;
    public final RelativeLayout rlBack;
    public final LinearLayout rlContent;
    public final RelativeLayout rlRight;
    public final RecyclerView rvProducts;
    public final TextView tvRight;
    public final ImageView ivClear;
    public final LinearLayout layoutHot;
    public final LinearLayout layoutSearch;
    public final TagContainerLayout layoutTag;
    private final LinearLayout rootLayout;
    public final TextView tvWwjx;
    // 0x1: full rebind pending
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps ids to indices 1 to 12. The root at 0 has no entry and is found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_back, 1);
        sViewsWithIds.put(R.id.tv_wwjx, 2);
        sViewsWithIds.put(R.id.id_rl_right, 3);
        sViewsWithIds.put(R.id.id_tv_right, 4);
        sViewsWithIds.put(R.id.layout_search, 5);
        sViewsWithIds.put(R.id.et_query, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.id_msv_content, 8);
        sViewsWithIds.put(R.id.id_rl_content, 9);
        sViewsWithIds.put(R.id.id_rv_products, 10);
        sViewsWithIds.put(R.id.layout_hot, 11);
        sViewsWithIds.put(R.id.layout_tag, 12);
    }

    public SearchActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed slots, so no change notification can reach onFieldChange with a handled
        // case.
        super(bindingComponent, root, 0);
        // 13 slots: the root plus the 12 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // The index must match the static block: R.id.et_query was put at 6, so etQuery reads
        // bindings[6].
        this.etQuery = (EditText) bindings[6];
        this.msvContent = (MultipleStatusView) bindings[8];
        this.rlBack = (RelativeLayout) bindings[1];
        this.rlContent = (LinearLayout) bindings[9];
        this.rlRight = (RelativeLayout) bindings[3];
        this.rvProducts = (RecyclerView) bindings[10];
        this.tvRight = (TextView) bindings[4];
        this.ivClear = (ImageView) bindings[7];
        this.layoutHot = (LinearLayout) bindings[11];
        this.layoutSearch = (LinearLayout) bindings[5];
        this.layoutTag = (TagContainerLayout) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared so it is not mapped again; setRootTag then ties the
        // root to this binding.
        this.rootLayout.setTag(null);
        this.tvWwjx = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is this binding's only flag. There is no child to invalidate before
                // requestRebind.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default:
                // Any id is accepted with true and nothing is stored.
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets hasPendingBindings report false after the pass.
            mDirtyFlags = 0;
        }
    }

    public static SearchActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout's variant 0, or the method throws before
        // construction.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchActivityBinding(bindingComponent, view);
    }
}
