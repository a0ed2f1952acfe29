/*
 * Binds the browser screen's default layout into the shared fields of ContentBaseBinding. The
 * public constructor maps the ten-slot view tree and hands the array to a private constructor,
 * which passes each slot to the base class. As in the other top-bar screens, bit 0x1 marks a
 * top-bar change and 0x2 invalidate-all, and a pass only clears the flags and forwards to the top
 * bar. No static bind is declared here.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrebex.yzc.R;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.view.MultipleStatusView;

/**
 * Binds the default (layout/) variant of activity_web_browser. It holds the same views as the
 * layout-v20 variant that WebContentBinding binds; only the root tag differs.
 */
public class ActivityWebBrowserBinding extends ContentBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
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

    public ActivityWebBrowserBinding(DataBindingComponent bindingComponent, View root) {
        // Java allows no statements before super(), so the mapped array is computed in this
        // delegating call and passed in as an argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityWebBrowserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 9, id_iv_loading, becomes loadingImage; slot 6, id_ll_content, becomes contentView;
        // and slot 2, id_view_status_bar, becomes statusBarView.
        super(bindingComponent, root, 1
            , (IncludeTopBarBinding) bindings[1]
            , (ImageView) bindings[9]
            , (View) bindings[6]
            , (LinearLayout) bindings[8]
            , (MultipleStatusView) bindings[3]
            , (PtrFrameLayout) bindings[5]
            , (RelativeLayout) bindings[4]
            , (View) bindings[2]
            , (WebView) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // Runs after the base class has stored the views, so the binding is attached to a fully
        // built object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // topBar is the base class field, set before this method can run.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return topBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the top bar; field id 0 means it changed as a whole
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(topBar);
    }
}
