/*
 * Wraps the contact-us screen's root view and its included top bar, with no data of its own. A
 * static bind checks the root tag. The constructor maps the tagged view tree into an array, links
 * the top bar as a contained binding and calls invalidateAll to schedule the first pass. Bit 0x1
 * marks a top-bar change and 0x2 invalidate-all; executeBindings only resets the flags and
 * forwards the pass to the top bar.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.syrebex.yzc.R;

/**
 * Binds the activity_contact_us layout with its included top bar. It has no variables, so a
 * binding pass only clears the flags and rebinds the top bar.
 */
public class ActivityContactUsBinding extends ViewDataBinding {
    /**
     * Two binding slots: 0 is the root and 1 is the include_top_bar binding placed under it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"include_top_bar"}, new int[] {1}, new int[] {R.layout.include_top_bar});
    }
    public final IncludeTopBarBinding topBar;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass clears
     * it.
     */
    private long mDirtyFlags = -1;

    public ActivityContactUsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.topBar = (IncludeTopBarBinding) bindings[1];
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child too means the scheduled pass rebinds the top bar fully, not only
        // this binding's flags.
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

    public static ActivityContactUsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_contact_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityContactUsBinding(bindingComponent, view);
    }
}
