/*
 * Wraps a pop-up dialog with an outside area, a content panel, title and content texts, a nickname
 * field and left and right buttons, all found by id. Nothing is bound to data: invalidateAll sets
 * the single bit 0x1 and schedules a pass, and the pass just zeroes it again.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the pop_dialog layout. It has no variables, so a binding pass only clears the flags.
 */
public class DialogBinding extends ViewDataBinding {
    /**
     * No includes in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_outside, 1);
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.et_nick, 5);
        sViewsWithIds.put(R.id.btn_left, 6);
        sViewsWithIds.put(R.id.btn_right, 7);
    }
    public final View viewOutside;
    public final LinearLayout layoutContent;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final EditText etNick;
    public final TextView btnLeft;
    public final TextView btnRight;
    private long mDirtyFlags = -1;

    public DialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0, then the ids in the order they are registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.viewOutside = (View) bindings[1];
        this.layoutContent = (LinearLayout) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.tvContent = (TextView) bindings[4];
        // An EditText, unlike the other text views, so callers can read typed input from it.
        this.etNick = (EditText) bindings[5];
        this.btnLeft = (TextView) bindings[6];
        this.btnRight = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now; executePendingBindings forces it.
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
        // Any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The 64-bit write shares a lock with the readers, so hasPendingBindings never sees a
            // torn value.
            mDirtyFlags = 0;
        }
    }

    public static DialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/pop_dialog_0".equals(view.getTag())) {
            // A mismatched or missing root tag throws, so this only binds views inflated from
            // pop_dialog's default variant.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBinding(bindingComponent, view);
    }
}
