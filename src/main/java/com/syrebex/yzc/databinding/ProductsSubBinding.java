/*
 * Holds the condition bar, scroll target, status view, pull-to-refresh frame and list of an
 * inflated vp_products_sub view tree. Construction walks the tree once and keeps each id-bearing
 * view at the slot sViewsWithIds gives it. It then stores the binding on the root and queues a
 * first pass; after that, the dirty-flag methods only record whether that pass has run.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.syrebex.yzc.R;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.view.MultipleStatusView;

/**
 * Binds the vp_products_sub layout. It has no variables, so a binding pass only clears the flags.
 */
public class ProductsSubBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.condition_layout, 1);
        sViewsWithIds.put(R.id.scroll_target, 2);
        // The view with id id_msv_content goes into the field statusView, so here the field name
        // does not follow the id.
        sViewsWithIds.put(R.id.id_msv_content, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    public final LinearLayout conditionLayout;
    public final View scrollTarget;
    /**
     * Cast from slot 3, the id_msv_content view; the layout must declare that view as
     * MultipleStatusView, or the cast in the constructor fails with a ClassCastException.
     */
    public final MultipleStatusView statusView;
    public final PtrFrameLayout refreshLayout;
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1;

    public ProductsSubBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 = root plus ids 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.conditionLayout = (LinearLayout) bindings[1];
        this.scrollTarget = (View) bindings[2];
        this.statusView = (MultipleStatusView) bindings[3];
        this.refreshLayout = (PtrFrameLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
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

    public static ProductsSubBinding bind(View view, DataBindingComponent bindingComponent) {
        // Example: a root tagged layout/vp_products_sub_0 yields a new binding. A root that was
        // already bound had its plain tag cleared by the constructor, so it throws here.
        if (!"layout/vp_products_sub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductsSubBinding(bindingComponent, view);
    }
}
