/*
 * Collects the tab container, the PagerSlidingTabStrip and the ViewPager of an inflated
 * vp_products view tree into final fields. bind checks the root tag, and the constructor fills the
 * fields from one mapBindings walk and queues a binding pass. The flag methods report and clear
 * that pass; the binding sets no view state.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.syrebex.yzc.R;
import com.syrebex.yzc.view.PagerSlidingTabStrip;

/**
 * Binds the vp_products layout. It has no variables, so a binding pass only clears the flags.
 */
public class ProductsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tabs_container, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }
    public final RelativeLayout tabsContainer;
    public final PagerSlidingTabStrip tabs;
    public final ViewPager pager;
    private long mDirtyFlags = -1;

    public ProductsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 = root plus three ids. The tabs slot is cast to PagerSlidingTabStrip, so the layout
        // must use that class for the tabs id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tabsContainer = (RelativeLayout) bindings[1];
        this.tabs = (PagerSlidingTabStrip) bindings[2];
        this.pager = (ViewPager) bindings[3];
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
        // Accepts and discards any variable, because this binding stores none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    public static ProductsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/vp_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductsBinding(bindingComponent, view);
    }
}
