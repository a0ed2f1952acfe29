/*
 * Wraps the item_share layout and exposes its root, icon and name views as public fields. No
 * variables are bound, so a binding pass only clears the single dirty bit set by invalidateAll.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

public class ItemShareBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivIcon;
    public final RelativeLayout rlRoot;
    public final TextView tvName;
    private long mDirtyFlags = -1L;

    static {
        // ivIcon and tvName are found by id and go in slots 1 and 2, next to the tagged root in
        // slot 0.
        sViewsWithIds.put(R.id.id_iv_icon, 1);
        sViewsWithIds.put(R.id.id_tv_name, 2);
    }

    public ItemShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[1];
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ItemShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged for item_share, a null tag included, throws RuntimeException.
        if ("layout/item_share_0".equals(view.getTag())) {
            return new ItemShareBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
