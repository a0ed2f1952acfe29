/*
 * Fills one earnings row from two separate inputs: a label string and an EarnDetail. Each setter
 * sets its own dirty bit under the lock and requests a rebind. That lets executeBindings refresh
 * only the label, only the three detail views, or all four after invalidateAll. Inside the pass,
 * the detail's numeric status is turned into a fixed text label.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.syrebex.yzc.model.EarnDetail;

/**
 * Binds one EarnDetail row of item_earn: its label, pay date, amount and status. Dirty bits: 0x1
 * the label, 0x2 the detail and 0x4 invalidate-all. Neither variable has a BR id, so setVariable
 * takes nothing.
 */
public class ItemEarnBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView labelText;
    private final TextView payTimeText;
    private final TextView moneyText;
    private final TextView statusText;
    private String mLabel;
    private EarnDetail mEarnDetail;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemEarnBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.payTimeText = (TextView) bindings[2];
        this.payTimeText.setTag(null);
        this.moneyText = (TextView) bindings[3];
        this.moneyText.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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

    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized (this) {
            // Uses OR so that a pending detail bit 0x2 is kept, and one pass then serves both
            // setters.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setEarnDetail(EarnDetail EarnDetail) {
        this.mEarnDetail = EarnDetail;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // 0x5 is the label bit plus invalidate-all. After only setLabel, flags 0x1 pass this test,
        // but 0x1 & 0x6 = 0, so the detail views keep their old text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, mLabel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Reads the field once so all three views come from the same detail.
            EarnDetail earnDetail = mEarnDetail;
            String payTime = null;
            String money = null;
            String status = null;
            // With no detail, all three views are set to null text.
            if (earnDetail != null) {
                payTime = earnDetail.getPayTime();
                // The amount is shown exactly as getMoney1 returns it, with no formatting.
                money = earnDetail.getMoney1();
                // 0 预期 1 已返 2 实返 3 续投
                switch (earnDetail.getStatus()) {
                    // Codes 0 to 3 each pick a fixed label. Any other code leaves status null, so
                    // the status view gets null text.
                    case 0: status = "预期"; break;
                    case 1: status = "已返"; break;
                    case 2: status = "实返"; break;
                    case 3: status = "续投"; break;
                }
            }
            TextViewBindingAdapter.setText(this.payTimeText, payTime);
            TextViewBindingAdapter.setText(this.moneyText, money);
            TextViewBindingAdapter.setText(this.statusText, status);
        }
    }

    public static ItemEarnBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root still tagged for this layout; otherwise it throws with the tag it
        // found.
        if (!"layout/item_earn_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEarnBinding(bindingComponent, view);
    }
}
