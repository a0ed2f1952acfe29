/*
 * Wraps the item_select_child layout and exposes its RelativeLayout root and one TextView found by
 * id. It binds no data, so its dirty-flag methods only track whether an empty pass is pending.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

public class ItemSelectChildBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout rlRoot;
    public final TextView tvName;
    private long mDirtyFlags = -1L;

    static {
        // tvName is found by id and goes in slot 1; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.id_tv_name, 1);
    }

    public ItemSelectChildBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rlRoot = (RelativeLayout) bindings[0];
        // Only the root's binding tag is cleared; tvName keeps its tag.
        this.rlRoot.setTag(null);
        this.tvName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // Any variable id is accepted and ignored, returning true.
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

    public static ItemSelectChildBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag names the item_select_child layout, so a
        // null tag fails too.
        if ("layout/item_select_child_0".equals(view.getTag())) {
            return new ItemSelectChildBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
