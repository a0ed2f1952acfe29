/*
 * Exposes the dismiss area, the content container and the view, share and cancel buttons of an
 * inflated pop_file view tree as final fields. Construction walks the tree once through
 * mapBindings, stores this binding on the root and calls invalidateAll, so a binding pass is
 * queued from the start. executeBindings later clears the dirty mark without touching any view.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the pop_file layout. It has no variables, so a binding pass only clears the flags.
 */
public class PopFileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dismiss_view, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.view_button, 3);
        sViewsWithIds.put(R.id.share_button, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
    }
    public final View dismissView;
    public final LinearLayout contentLayout;
    public final TextView viewButton;
    public final TextView shareButton;
    public final TextView cancelButton;
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to the
     * single bit 0x1; any non-zero value means a pass is pending.
     */
    private long mDirtyFlags = -1;

    public PopFileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 covers the root plus ids 1 to 5; each index in sViewsWithIds must be below it.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.dismissView = (View) bindings[1];
        this.contentLayout = (LinearLayout) bindings[2];
        this.viewButton = (TextView) bindings[3];
        this.shareButton = (TextView) bindings[4];
        this.cancelButton = (TextView) bindings[5];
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
        // No observable objects are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static PopFileBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/pop_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopFileBinding(bindingComponent, view);
    }
}
