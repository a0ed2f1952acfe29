/*
 * Exposes six top-bar views as public fields so callers can set them up directly; the binding
 * itself writes nothing into them. The constructor finds each view by id and puts it in a fixed
 * slot, then calls invalidateAll. That sets the single dirty bit and schedules a pass.
 * executeBindings only resets the bits to zero, which is what turns hasPendingBindings false.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * Binds the include_top_bar layout. It has no variables, so a binding pass only clears the flags.
 */
public class IncludeTopBarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. These slot numbers must
     * match the indexes cast in the constructor, and slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_right, 2);
        sViewsWithIds.put(R.id.layout_right, 3);
        sViewsWithIds.put(R.id.iv_right, 4);
        sViewsWithIds.put(R.id.extra_button, 5);
        sViewsWithIds.put(R.id.menu_layout, 6);
    }
    public final TextView tvTitle;
    public final TextView tvRight;
    public final RelativeLayout layoutRight;
    public final ImageView ivRight;
    public final TextView extraButton;
    public final LinearLayout menuLayout;
    private long mDirtyFlags = -1;

    public IncludeTopBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 7 is the root plus the six id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvRight = (TextView) bindings[2];
        this.layoutRight = (RelativeLayout) bindings[3];
        this.ivRight = (ImageView) bindings[4];
        this.extraButton = (TextView) bindings[5];
        this.menuLayout = (LinearLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses.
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
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so the pass only marks all work as done.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static IncludeTopBarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_top_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeTopBarBinding(bindingComponent, view);
    }
}
