/*
 * Binds the web content layout by handing its mapped views to ContentBaseBinding, while keeping
 * the root and the dirty flags itself. The public constructor maps the view tree into ten slots
 * and passes the array to a private constructor. That constructor casts slots 1 to 9 for the
 * superclass and keeps slot 0 as the root. There are no variables, and the flags only track a full
 * refresh (0x2) and changes reported by the included top bar (0x1).
 */
package com.syrebex.yzc.databinding;

import android.databinding.ViewDataBinding;

import com.syrebex.yzc.R;

public class WebContentBinding extends ContentBaseBinding {
    /**
     * Ten slots; the top bar layout is included under the root at slot 0 and lands in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"include_top_bar"}, new int[] {1}, new int[] {R.layout.include_top_bar});
        sViewsWithIds.put(R.id.id_view_status_bar, 2);
        sViewsWithIds.put(R.id.id_msv_content, 3);
        sViewsWithIds.put(R.id.id_rl_content, 4);
        sViewsWithIds.put(R.id.id_pcfl_content, 5);
        sViewsWithIds.put(R.id.id_ll_content, 6);
        sViewsWithIds.put(R.id.id_wv_content, 7);
        sViewsWithIds.put(R.id.id_ll_loading, 8);
        sViewsWithIds.put(R.id.id_iv_loading, 9);
    }

    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public WebContentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Mapping happens inside this argument because Java allows no statement before the
        // constructor call, and the superclass needs the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WebContentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the top bar that onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (IncludeTopBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.syrebex.yzc.view.MultipleStatusView) bindings[3]
            , (com.syrebex.yzc.third.ptr.PtrFrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[2]
            , (android.webkit.WebView) bindings[7]
        );
        // The root is the only view kept here; every other view was passed upward.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full refresh also invalidates the top bar so that its views are rebound.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending top bar work makes this binding pending too.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        
        // No variables exist, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopBarChanged(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Any top bar change sets 0x1, so the next pass runs the child's bindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child runs, and the pass binds nothing in this layout
        // itself.
        executeBindingsOn(topBar);
    }
}
