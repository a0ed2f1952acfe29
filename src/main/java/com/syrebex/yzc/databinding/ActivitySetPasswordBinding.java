/*
 * Wraps the set-password screen: an included top bar exposed as titleBar, plus seven views found
 * by id, among them the password field, the clear and eye controls and the OK button. Nothing in
 * the layout is bound to data, so the binding only exposes views. Bit 0x1 marks a top-bar change
 * and 0x2 invalidate-all. Each pass resets the flags and forwards to the title bar's own pass.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the activity_set_password layout with its included top bar. It has no variables, so a
 * binding pass only clears the flags and rebinds the top bar.
 */
public class ActivitySetPasswordBinding extends ViewDataBinding {
    /**
     * Nine slots: the root at 0, the top bar include at 1 and the views found by id at 2 to 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"include_top_bar"}, new int[] {1}, new int[] {R.layout.include_top_bar});
        sViewsWithIds.put(R.id.keyboard_root, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.hint_text, 4);
        sViewsWithIds.put(R.id.password_input, 5);
        sViewsWithIds.put(R.id.clear_button, 6);
        sViewsWithIds.put(R.id.eye_toggle, 7);
        sViewsWithIds.put(R.id.ok_button, 8);
    }
    /**
     * The include is exposed as titleBar here, while other bindings in this package name the same
     * include topBar.
     */
    public final IncludeTopBarBinding titleBar;
    public final LinearLayout keyboardRoot;
    public final ScrollView scrollView;
    public final TextView hintText;
    public final EditText passwordInput;
    public final TextView clearButton;
    public final View eyeToggle;
    public final TextView okButton;
    private long mDirtyFlags = -1;

    public ActivitySetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Only the root's tag is cleared below, because none of the views found by id carries a
        // binding expression.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.titleBar = (IncludeTopBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.keyboardRoot = (LinearLayout) bindings[2];
        this.scrollView = (ScrollView) bindings[3];
        this.hintText = (TextView) bindings[4];
        this.passwordInput = (EditText) bindings[5];
        this.clearButton = (TextView) bindings[6];
        // Typed as plain View, so callers that need a specific widget type must cast it.
        this.eyeToggle = (View) bindings[7];
        this.okButton = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True while either this binding or the included title bar still has work.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing, since the layout declares no variables.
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
            // No view here depends on the flags, so they are zeroed without being read.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    public static ActivitySetPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_set_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetPasswordBinding(bindingComponent, view);
    }
}
