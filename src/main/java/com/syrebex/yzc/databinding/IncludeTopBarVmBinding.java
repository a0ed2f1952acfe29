/*
 * Wraps only the root view of a layout: no child view is mapped and no data is written. The
 * constructor clears the root's layout tag, records the binding on the root and schedules a pass
 * through invalidateAll. That pass only resets the dirty bits, so hasPendingBindings is false once
 * it has run.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.syrebex.yzc.R;

/**
 * Binds the include_top_bar_vm layout. It has no variables, so a binding pass only clears the
 * flags.
 */
public class IncludeTopBarVmBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The map is empty, so no child view is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    public IncludeTopBarVmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1 leaves room for the root only.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static IncludeTopBarVmBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_top_bar_vm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeTopBarVmBinding(bindingComponent, view);
    }
}
