/*
 * Gives direct access to a tip row's message and two button views, which callers set up
 * themselves. The constructor finds the three views by id and places them in slots 1 to 3. It
 * clears the root's layout tag, records the binding on the root and calls invalidateAll. The
 * scheduled pass only sets the dirty word back to zero.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the item_tip layout. It has no variables, so a binding pass only clears the flags.
 */
public class ItemTipBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The map lists the second button before the first, so btnSecond takes slot 2 and btnFirst
        // takes slot 3.
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.btn_second, 2);
        sViewsWithIds.put(R.id.btn_first, 3);
    }
    public final TextView tvTip;
    public final TextView btnSecond;
    public final TextView btnFirst;
    private long mDirtyFlags = -1;

    public ItemTipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvTip = (TextView) bindings[1];
        this.btnSecond = (TextView) bindings[2];
        this.btnFirst = (TextView) bindings[3];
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
        // There is no data to write, so the pass only clears the pending flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemTipBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTipBinding(bindingComponent, view);
    }
}
