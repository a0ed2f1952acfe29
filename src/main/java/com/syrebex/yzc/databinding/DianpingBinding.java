/*
 * Wraps a pop-up holding an outside area, a copy panel, a content text and a close button, all
 * found by id. It carries no data: the lone dirty bit 0x1 comes from invalidateAll, and each pass
 * clears it.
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
 * Binds the pop_dianping layout. It has no variables, so a binding pass only clears the flags.
 */
public class DianpingBinding extends ViewDataBinding {
    /**
     * Null: no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_outside, 1);
        sViewsWithIds.put(R.id.layout_copy, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
    }
    public final View viewOutside;
    public final LinearLayout layoutCopy;
    public final TextView tvContent;
    public final TextView btnClose;
    private long mDirtyFlags = -1;

    public DianpingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four views found by id at 1 to 4; the count must cover
        // every index used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.viewOutside = (View) bindings[1];
        this.layoutCopy = (LinearLayout) bindings[2];
        this.tvContent = (TextView) bindings[3];
        this.btnClose = (TextView) bindings[4];
        setRootTag(root);
        // Schedules the first pass at construction, so hasPendingBindings turns false once that
        // pass runs.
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
            // Read under the lock, since a long write need not be atomic across threads.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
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

    public static DianpingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any root not tagged as pop_dianping's default variant.
        if (!"layout/pop_dianping_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianpingBinding(bindingComponent, view);
    }
}
