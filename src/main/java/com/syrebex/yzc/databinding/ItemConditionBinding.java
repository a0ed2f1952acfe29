/*
 * Gives direct access to a condition row's text and icon; the binding holds no data of its own.
 * The constructor maps the two views by id, clears the root's layout tag, records itself on the
 * root and calls invalidateAll. The pass that this schedules only resets the dirty bits.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the item_condition layout. It has no variables, so a binding pass only clears the flags.
 */
public class ItemConditionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the indexes cast in the constructor.
        sViewsWithIds.put(R.id.condition_text, 1);
        sViewsWithIds.put(R.id.condition_icon, 2);
    }
    public final TextView conditionText;
    public final ImageView conditionIcon;
    private long mDirtyFlags = -1;

    public ItemConditionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.conditionText = (TextView) bindings[1];
        this.conditionIcon = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because no variable needs its own flag.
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
        // Returns false because no observed field exists that could trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemConditionBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_condition_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConditionBinding(bindingComponent, view);
    }
}
