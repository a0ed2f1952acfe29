/*
 * Copies one string into one TextView during a deferred pass. setDianpingSpecial stores the value,
 * sets a dirty bit under the object's lock and requests a rebind. executeBindings later takes and
 * clears the bits under the same lock, and writes the text only when a relevant bit is set. The
 * constructor ends with invalidateAll, so the first pass writes the view even if the setter is
 * never called.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binds the include_dianping layout: the dianpingSpecial text goes into dianpingText. Dirty bits:
 * 0x1 is the text and 0x2 invalidate-all. The text has no BR id, so setVariable takes nothing.
 */
public class IncludeDianpingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView dianpingText;
    private String mDianpingSpecial;
    /**
     * Starts with every bit set. The constructor replaces this with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public IncludeDianpingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slot 1 is the text view. The id map is null because both views
        // are found through their layout binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.dianpingText = (TextView) bindings[1];
        this.dianpingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        return false;
    }

    public void setDianpingSpecial(String DianpingSpecial) {
        this.mDianpingSpecial = DianpingSpecial;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 covers the setter bit and the invalidate-all bit. After only
        // setDianpingSpecial, 0x1 & 0x3 = 0x1, so the text is written, and a null value is passed
        // on as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dianpingText, mDianpingSpecial);
        }
    }

    public static IncludeDianpingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root that still carries its layout tag is accepted. The constructor clears that
        // tag, so a second bind on the same view throws.
        if (!"layout/include_dianping_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeDianpingBinding(bindingComponent, view);
    }
}
