/*
 * Collects the list, the reset and confirm buttons and the dismiss area of an inflated pop_select
 * view tree into final fields. The constructor relies on sViewsWithIds to place each view in the
 * mapBindings array, then registers itself on the root and schedules a first pass. invalidateAll,
 * executeBindings and hasPendingBindings share mDirtyFlags under the instance lock.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the pop_select layout. It has no variables, so a binding pass only clears the flags.
 */
public class PopSelectBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers, not the order of views in the layout, decide which array entry each
        // field reads; the constructor's casts must match the view type behind each id.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.reset_button, 2);
        sViewsWithIds.put(R.id.confirm_button, 3);
        sViewsWithIds.put(R.id.dismiss_view, 4);
    }
    public final RecyclerView recyclerView;
    public final TextView resetButton;
    public final TextView confirmButton;
    public final View dismissView;
    private long mDirtyFlags = -1;

    public PopSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 = root plus four id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.resetButton = (TextView) bindings[2];
        this.confirmButton = (TextView) bindings[3];
        this.dismissView = (View) bindings[4];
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
            // True from construction until the first executeBindings, since invalidateAll leaves
            // 0x1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    public static PopSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/pop_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopSelectBinding(bindingComponent, view);
    }
}
