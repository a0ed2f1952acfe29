/*
 * Maps the products fragment layout into public view fields: a search bar, a tab strip and a view
 * pager inside a status view. The constructor reads seven slots produced by mapBindings, with the
 * root at 0 and the rest at the indexes set in sViewsWithIds. There are no bound variables, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one flag.
 */
package com.syrebex.yzc.databinding;

import android.databinding.ViewDataBinding;

import com.syrebex.yzc.R;

public class FragmentProductsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indexes run search bar 1, status view 2, content 3, tab container 4, tab strip 5 and
        // pager 6; the constructor's casts depend on these numbers.
        sViewsWithIds.put(R.id.layout_search, 1);
        sViewsWithIds.put(R.id.ms_content, 2);
        sViewsWithIds.put(R.id.id_rl_content, 3);
        sViewsWithIds.put(R.id.layout_tab, 4);
        sViewsWithIds.put(R.id.tab_catalog, 5);
        sViewsWithIds.put(R.id.id_vp_content, 6);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout contentLayout;
    public final android.support.v4.view.ViewPager viewPager;
    public final android.widget.RelativeLayout searchLayout;
    public final android.widget.RelativeLayout tabContainerLayout;
    public final com.syrebex.yzc.view.MultipleStatusView statusView;
    public final com.syrebex.yzc.view.PagerSlidingTabStrip tabStrip;

    /**
     * All bits set, so the binding reads as pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public FragmentProductsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // sIncludes is null because this layout includes no other layout, and the array has seven
        // slots: the root plus six ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[6];
        this.searchLayout = (android.widget.RelativeLayout) bindings[1];
        this.tabContainerLayout = (android.widget.RelativeLayout) bindings[4];
        this.statusView = (com.syrebex.yzc.view.MultipleStatusView) bindings[2];
        this.tabStrip = (com.syrebex.yzc.view.PagerSlidingTabStrip) bindings[5];
        setRootTag(root);
        // Schedules the first bind; with no variables, that bind only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is reported as set without effect.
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
            // The flag is cleared and no view is touched.
            mDirtyFlags = 0;
        }
    }
    public static FragmentProductsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root with a RuntimeException.
        if (!"layout/fragment_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProductsBinding(bindingComponent, view);
    }
}
