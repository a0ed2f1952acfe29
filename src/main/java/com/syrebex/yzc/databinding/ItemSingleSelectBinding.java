/*
 * Gives direct access to a selectable row's name view and divider; nothing is written to them by
 * the binding. The constructor finds both views by id, clears the root's layout tag, records the
 * binding on the root and schedules a pass through invalidateAll. That pass only resets the dirty
 * word, so hasPendingBindings turns false afterward.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the item_single_select layout. It has no variables, so a binding pass only clears the
 * flags.
 */
public class ItemSingleSelectBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The divider is a plain View. Its slot 2 must match the cast in the constructor.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }
    public final TextView tvName;
    public final View divider;
    private long mDirtyFlags = -1;

    public ItemSingleSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the name and the divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvName = (TextView) bindings[1];
        this.divider = (View) bindings[2];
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
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The reset happens under the same lock that invalidateAll and hasPendingBindings use.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemSingleSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_single_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSingleSelectBinding(bindingComponent, view);
    }
}
