/*
 * Gives direct access to the eight views of a consignee row, including the edit and delete areas,
 * so callers fill and wire them themselves. The constructor finds the views once by id. The
 * binding stores no data. Its only state is the dirty word, which invalidateAll sets to 0x1 and
 * executeBindings resets to zero, both under the object's lock.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the item_consignee layout. It has no variables, so a binding pass only clears the flags.
 */
public class ItemConsigneeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 8; slot 0 stays the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.mobile_text, 2);
        sViewsWithIds.put(R.id.address_text, 3);
        sViewsWithIds.put(R.id.default_layout, 4);
        sViewsWithIds.put(R.id.default_icon, 5);
        sViewsWithIds.put(R.id.default_text, 6);
        sViewsWithIds.put(R.id.edit_layout, 7);
        sViewsWithIds.put(R.id.delete_layout, 8);
    }
    public final TextView nameText;
    public final TextView mobileText;
    public final TextView addressText;
    public final LinearLayout defaultLayout;
    public final ImageView defaultIcon;
    public final TextView defaultText;
    public final LinearLayout editLayout;
    public final LinearLayout deleteLayout;
    private long mDirtyFlags = -1;

    public ItemConsigneeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root and the eight views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[1];
        this.mobileText = (TextView) bindings[2];
        this.addressText = (TextView) bindings[3];
        this.defaultLayout = (LinearLayout) bindings[4];
        this.defaultIcon = (ImageView) bindings[5];
        this.defaultText = (TextView) bindings[6];
        this.editLayout = (LinearLayout) bindings[7];
        this.deleteLayout = (LinearLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, so hasPendingBindings reports true until the next pass runs.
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
        // Returns true for any id, though no variable is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so the pass only marks all work as done.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemConsigneeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root tag, and the message reports the tag
        // it found.
        if (!"layout/item_consignee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConsigneeBinding(bindingComponent, view);
    }
}
