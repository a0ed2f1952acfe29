/*
 * Gives code typed references to the views of the item_select layout, found by id, with no
 * variables or bound expressions to refresh; the tag check in bind guards against wrapping the
 * wrong layout.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

public class ItemSelectBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to slots 1 to 4; slot 0 is the tagged root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivAll;
    public final LinearLayout llAll;
    public final RecyclerView rvSelect;
    public final TextView tvName;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.id_tv_name, 1);
        sViewsWithIds.put(R.id.id_ll_all, 2);
        sViewsWithIds.put(R.id.id_iv_all, 3);
        sViewsWithIds.put(R.id.id_rv_select, 4);
    }

    public ItemSelectBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, as nothing is bound.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAll = (ImageView) bindings[3];
        this.llAll = (LinearLayout) bindings[2];
        this.rvSelect = (RecyclerView) bindings[4];
        this.tvName = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root carries a binding tag to clear; the id-only views keep their tags.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks a pending pass, which executeBindings clears without touching any
            // view.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and returns true, storing nothing.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ItemSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged for item_select, including an untagged one, throws RuntimeException.
        if ("layout/item_select_0".equals(view.getTag())) {
            return new ItemSelectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
