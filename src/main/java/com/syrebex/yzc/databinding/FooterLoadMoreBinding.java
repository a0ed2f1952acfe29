/*
 * Maps the load-more footer layout into five view fields: the root, a progress holder and a text
 * holder, each with its inner view. There are no variables or observed fields. The dirty-flag
 * methods therefore only track whether the full bind is still due, and executeBindings does
 * nothing beyond clearing the flags.
 */
package com.syrebex.yzc.databinding;

import android.databinding.ViewDataBinding;

import com.syrebex.yzc.R;

public class FooterLoadMoreBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings is given null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_pb_footer, 1);
        sViewsWithIds.put(R.id.id_pb_footer, 2);
        sViewsWithIds.put(R.id.layout_tv_footer, 3);
        sViewsWithIds.put(R.id.id_tv_footer, 4);
    }
    // views
    public final android.widget.ProgressBar footerProgress;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView footerText;
    public final android.widget.RelativeLayout loadingLayout;
    public final android.widget.RelativeLayout textLayout;

    /**
     * All bits set until invalidateAll replaces them with the single full-refresh bit 0x1.
     */
    private long mDirtyFlags = -1;

    public FooterLoadMoreBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observed local fields, which is why onFieldChange below has no cases.
        super(bindingComponent, root, 0);
        // Five slots: slot 0 is the root, and slots 1 to 4 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.footerProgress = (android.widget.ProgressBar) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerText = (android.widget.TextView) bindings[4];
        this.loadingLayout = (android.widget.RelativeLayout) bindings[1];
        this.textLayout = (android.widget.RelativeLayout) bindings[3];
        setRootTag(root);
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
        // With no variables, any id is reported as accepted and nothing is kept.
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
            // Clearing the flags is the whole pass; after it, hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    public static FooterLoadMoreBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's root tag, and the message
        // includes whatever tag was found.
        if (!"layout/footer_load_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FooterLoadMoreBinding(bindingComponent, view);
    }
}
