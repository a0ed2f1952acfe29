/*
 * Exposes the content and tip texts, the download container and the update button, update text and
 * close button of an inflated pop_version view tree. A caller gets an instance from bind, which
 * rejects a root tagged for another layout, and then reaches the views through these fields. The
 * dirty-flag cycle inherited from the base class still runs but writes nothing to the views.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the pop_version layout. It has no variables, so a binding pass only clears the flags.
 */
public class PopVersionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a fixed slot from 1 to 6, and the constructor reads bindings[n] for the id put
     * at n, so renumbering here means changing the matching line there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_text, 1);
        sViewsWithIds.put(R.id.tip_text, 2);
        sViewsWithIds.put(R.id.download_layout, 3);
        sViewsWithIds.put(R.id.update_button, 4);
        sViewsWithIds.put(R.id.update_text, 5);
        sViewsWithIds.put(R.id.close_button, 6);
    }
    public final TextView contentText;
    public final TextView tipText;
    public final RelativeLayout downloadLayout;
    public final TextView updateButton;
    public final TextView updateText;
    public final TextView closeButton;
    /**
     * Non-zero means a pass is pending: -1 before construction finishes, 0x1 after invalidateAll,
     * and 0 after a pass.
     */
    private long mDirtyFlags = -1;

    public PopVersionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 = root plus six ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.contentText = (TextView) bindings[1];
        this.tipText = (TextView) bindings[2];
        this.downloadLayout = (RelativeLayout) bindings[3];
        this.updateButton = (TextView) bindings[4];
        this.updateText = (TextView) bindings[5];
        this.closeButton = (TextView) bindings[6];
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
        // Only the flag reset happens; no text or visibility is written, so callers set the views
        // themselves.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static PopVersionBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/pop_version_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopVersionBinding(bindingComponent, view);
    }
}
