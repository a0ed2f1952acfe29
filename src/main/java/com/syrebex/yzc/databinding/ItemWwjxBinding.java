/*
 * Holds a direct reference to the one id-bearing TextView inside an inflated item_wwjx view tree,
 * so callers can reach it without findViewById. The static bind factory checks the root's tag, and
 * the constructor collects the views once through mapBindings. The dirty-flag methods form the
 * rebind cycle the base class drives: invalidateAll marks the binding dirty and schedules a pass,
 * executeBindings clears the mark, and hasPendingBindings reports it in between.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the item_wwjx layout. It has no variables, so a binding pass only clears the flags.
 */
public class ItemWwjxBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is always the root,
     * so the single id starts at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_wwjx, 1);
    }
    public final TextView tvWwjx;
    private long mDirtyFlags = -1;

    public ItemWwjxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 2 is the root plus tvWwjx; it must stay one above the highest index put in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvWwjx = (TextView) bindings[1];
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

    public static ItemWwjxBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must still carry the layout tag set at inflation; any other tag, including
        // null, throws instead of binding a view from another layout.
        if (!"layout/item_wwjx_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWwjxBinding(bindingComponent, view);
    }
}
