/*
 * Gives typed access to the copy button and the list inside an inflated vp_product_detail view
 * tree. The class name differs from the layout name, and only the tag checked in bind ties the two
 * together. Construction maps the two ids, registers the binding on the root and queues a pass
 * that only clears mDirtyFlags.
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
 * Binds the vp_product_detail layout. It has no variables, so a binding pass only clears the
 * flags.
 */
public class ProductDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.copy_button, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    public final TextView copyButton;
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1;

    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, copy_button at 1 and recycler_view at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.copyButton = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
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
            // Read under the same lock used when the flag is written, so a caller on another
            // thread sees the latest value.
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

    public static ProductDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag uses the layout name vp_product_detail, not the class name.
        if (!"layout/vp_product_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductDetailBinding(bindingComponent, view);
    }
}
