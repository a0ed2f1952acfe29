/*
 * Binds the result screen's layout, which exposes no views and writes nothing; it holds only a
 * private root. The constructor maps a single slot, clears the root's tag and schedules one pass.
 * That pass only resets mDirtyFlags, whose single bit 0x1 means a rebind is pending.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ResultActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout mboundView0;
    // 0x1: full rebind pending
    private long mDirtyFlags = -1L;

    static {
        // Both tables are null: the layout has no includes and no id-mapped views, so mapBindings
        // finds only the tagged root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ResultActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed slots: nothing here is watched for changes, so onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // One slot is enough, because the root at index 0 is the only mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 1 is the full-rebind bit, not 2 as in the bindings that include a top bar.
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
            // Clearing under the lock makes hasPendingBindings return false once the pass has run.
            mDirtyFlags = 0;
        }
    }

    public static ResultActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout's variant 0, or the method throws.
        if (!"layout/activity_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResultActivityBinding(bindingComponent, view);
    }
}
