/*
 * Holds the views of a key and value row that has no bound data. It declares no variables, and
 * executeBindings writes nothing, so callers set text on keyView and valueView directly.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.syrebex.yzc.R;

public class ItemProductBasicBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * keyView and valueView are found by resource id at indexes 1 and 2, which is why only the
     * root's tag is cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_key, 1);
        sViewsWithIds.put(R.id.tv_value, 2);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView keyView;
    public final android.widget.TextView valueView;

    public ItemProductBasicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no objects are observed: there is no model to watch, and onFieldChange
        // handles no ids.
        super(bindingComponent, root, 0);
        // There are three slots: the root at 0 and the two text views after it.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keyView = (android.widget.TextView) bindings[1];
        this.valueView = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used here; it marks a pass as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding reports pending work from construction until the first executeBindings
        // zeroes the flags, even though that pass changes no view.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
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
            // Clearing the bits is the whole pass, because there are no expressions to
            // re-evaluate.
            mDirtyFlags = 0;
        }
    }

    public static ItemProductBasicBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root inflated from any other layout lacks this tag and is rejected with a
        // RuntimeException.
        if (!"layout/item_product_basic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProductBasicBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
