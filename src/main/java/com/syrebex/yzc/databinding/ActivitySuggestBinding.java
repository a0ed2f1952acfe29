/*
 * Wraps the feedback screen: an included top bar, a content field with a counter text, a contact
 * field and a submit button, all found by id. No layout value is bound, so the class only exposes
 * views and keeps the top bar's rebinding in step with its own. Bit 0x1 marks a top-bar change and
 * 0x2 invalidate-all.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the activity_suggest layout with its included top bar. It has no variables, so a binding
 * pass only clears the flags and rebinds the top bar.
 */
public class ActivitySuggestBinding extends ViewDataBinding {
    /**
     * Six slots: 0 is the root, 1 the top bar include, and 2 to 5 the views found by id, in the
     * order they are put below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"include_top_bar"}, new int[] {1}, new int[] {R.layout.include_top_bar});
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.et_contact, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }
    public final IncludeTopBarBinding topBar;
    public final EditText etContent;
    public final TextView tvCount;
    public final EditText etContact;
    public final TextView btnSubmit;
    private long mDirtyFlags = -1;

    public ActivitySuggestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The returned array is indexed by slot, so each cast below must match the view type at
        // that index in the layout, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.topBar = (IncludeTopBarBinding) bindings[1];
        // Links the included binding to this one, so its rebinds run as part of this binding's
        // passes.
        setContainedBinding(this.topBar);
        this.etContent = (EditText) bindings[2];
        this.tvCount = (TextView) bindings[3];
        this.etContact = (EditText) bindings[4];
        this.btnSubmit = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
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
        // Returns true for any id while storing nothing.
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
        // Runs the top bar's pending pass inside this one, so both update in the same call.
        executeBindingsOn(topBar);
    }

    public static ActivitySuggestBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_suggest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySuggestBinding(bindingComponent, view);
    }
}
