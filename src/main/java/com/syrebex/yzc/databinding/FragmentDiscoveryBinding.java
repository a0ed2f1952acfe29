/*
 * Maps the discovery fragment's layout into view fields: a status view wrapping a pull-to-refresh
 * frame with a web view and a loading overlay. The array built by mapBindings has seven slots,
 * with the root at 0 and the rest placed by sViewsWithIds, and the constructor casts each slot
 * into its field. With no variables or observed fields, the dirty flags only record whether the
 * initial full bind is still due.
 */
package com.syrebex.yzc.databinding;

import android.databinding.ViewDataBinding;

import com.syrebex.yzc.R;

public class FragmentDiscoveryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here must match the casts in the constructor; for example webView reads
        // slot 4 and loadingImage reads slot 6.
        sViewsWithIds.put(R.id.id_msv_content, 1);
        sViewsWithIds.put(R.id.id_rl_content, 2);
        sViewsWithIds.put(R.id.id_pcfl_content, 3);
        sViewsWithIds.put(R.id.id_wv_content, 4);
        sViewsWithIds.put(R.id.id_ll_loading, 5);
        sViewsWithIds.put(R.id.id_iv_loading, 6);
    }
    // views
    public final android.widget.ImageView loadingImage;
    public final android.widget.LinearLayout loadingLayout;
    public final com.syrebex.yzc.view.MultipleStatusView statusView;
    public final com.syrebex.yzc.third.ptr.PtrFrameLayout refreshLayout;
    public final android.widget.RelativeLayout contentLayout;

    private long mDirtyFlags = -1;
    /**
     * Kept private; callers reach the root view through getRoot() on the binding.
     */
    private final android.widget.LinearLayout rootLayout;
    public final android.webkit.WebView webView;

    public FragmentDiscoveryBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Seven slots, one more than the six ids, because slot 0 holds the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.loadingImage = (android.widget.ImageView) bindings[6];
        this.loadingLayout = (android.widget.LinearLayout) bindings[5];
        this.statusView = (com.syrebex.yzc.view.MultipleStatusView) bindings[1];
        this.refreshLayout = (com.syrebex.yzc.third.ptr.PtrFrameLayout) bindings[3];
        this.contentLayout = (android.widget.RelativeLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once the view has been mapped.
        this.rootLayout.setTag(null);
        this.webView = (android.webkit.WebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; hasPendingBindings stays true until executeBindings clears
                // it.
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
        // Every variable id is accepted, though none is stored.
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
            // Nothing is bound to the views; the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    public static FragmentDiscoveryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root passes; otherwise a RuntimeException reports
        // the tag found.
        if (!"layout/fragment_discovery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscoveryBinding(bindingComponent, view);
    }
}
