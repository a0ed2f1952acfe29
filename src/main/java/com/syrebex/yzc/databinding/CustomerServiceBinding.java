/*
 * Wraps a pop-up with an outside area, a content panel and four buttons, all found by id. There is
 * no include, no variable and no observed field, so the only state is one dirty bit, 0x1, which
 * invalidateAll sets and each pass clears.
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
 * Binds the pop_customer_service layout. It has no variables, so a binding pass only clears the
 * flags.
 */
public class CustomerServiceBinding extends ViewDataBinding {
    /**
     * Null since the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_outside, 1);
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.btn_wechat, 3);
        sViewsWithIds.put(R.id.btn_qq, 4);
        sViewsWithIds.put(R.id.btn_phone, 5);
        sViewsWithIds.put(R.id.btn_cancel, 6);
    }
    public final View viewOutside;
    public final LinearLayout layoutContent;
    public final TextView btnWechat;
    public final TextView btnQq;
    public final TextView btnPhone;
    public final TextView btnCancel;
    /**
     * -1 sets all 64 bits, so hasPendingBindings is true from construction until the first pass
     * zeroes it.
     */
    private long mDirtyFlags = -1;

    public CustomerServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six views found by id at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.viewOutside = (View) bindings[1];
        this.layoutContent = (LinearLayout) bindings[2];
        this.btnWechat = (TextView) bindings[3];
        this.btnQq = (TextView) bindings[4];
        this.btnPhone = (TextView) bindings[5];
        this.btnCancel = (TextView) bindings[6];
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
            // There is no contained binding, so the answer rests on this binding's flags alone.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static CustomerServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/pop_customer_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomerServiceBinding(bindingComponent, view);
    }
}
