/*
 * Gives direct access to an image and a title view in a list row; the binding never writes to
 * them. The constructor finds both views by id and clears the root's layout tag. It records the
 * binding on the root and then calls invalidateAll, which sets one dirty bit and requests a pass.
 * That pass only resets the bits to zero.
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
 * Binds the item_treasure_faster layout. It has no variables, so a binding pass only clears the
 * flags.
 */
public class ItemTreasureFasterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 must match the casts in the constructor.
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    public final ImageView ivImage;
    public final TextView tvTitle;
    private long mDirtyFlags = -1;

    public ItemTreasureFasterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the image and the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.ivImage = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemTreasureFasterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view still carries this layout's root tag. A view that has already
        // been bound has lost that tag.
        if (!"layout/item_treasure_faster_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTreasureFasterBinding(bindingComponent, view);
    }
}
