/*
 * Binds the product agreement form's layout to typed view fields and shows the current account id
 * in the subtitle text view. The constructor maps the tree into a 13-slot array, registers the
 * included top bar on observed slot 0 and schedules a first pass. mDirtyFlags is shared by
 * invalidateAll, onChangeTopBar and executeBindings: 0x2 requests a full rebind and 0x1 marks a
 * top bar change. Each pass copies AppConfig.accountId into the subtitle only when 0x2 is set,
 * then runs the top bar's bindings.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.view.layout.EnableChangedRelativeLayout;

public class ProductAgreeActivityBinding extends ViewDataBinding {

    /**
     * The root (slot 0) includes include_top_bar at index 2, out of 13 slots in total.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps ids to indices 3 to 12. The subtitle at index 1 has no entry and is found by its
     * binding tag, because this binding writes its text.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    public final EditText etAmount;
    public final EditText etMobile;
    public final EditText etName;
    public final IncludeTopBarBinding topBar;
    public final RelativeLayout rlClearAmount;
    public final RelativeLayout rlClearMobile;
    public final RelativeLayout rlClearName;
    public final LinearLayout rootLayout;
    public final EnableChangedRelativeLayout rlOk;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final RecyclerView rvYield;
    public final TextView tvYieldDesc;
    // 0x1: top bar changed, 0x2: full rebind pending
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {2},
            new int[] {R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_title, 3);
        sViewsWithIds.put(R.id.tv_yield_desc, 4);
        sViewsWithIds.put(R.id.rv_yield, 5);
        sViewsWithIds.put(R.id.id_rl_clear_name, 6);
        sViewsWithIds.put(R.id.id_et_name, 7);
        sViewsWithIds.put(R.id.id_rl_clear_mobile, 8);
        sViewsWithIds.put(R.id.id_et_mobile, 9);
        sViewsWithIds.put(R.id.id_et_amount, 10);
        sViewsWithIds.put(R.id.id_rl_clear_amount, 11);
        sViewsWithIds.put(R.id.id_rl_ok, 12);
    }

    public ProductAgreeActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot is reserved for the top bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etAmount = (EditText) bindings[10];
        this.etMobile = (EditText) bindings[9];
        this.etName = (EditText) bindings[7];
        this.topBar = (IncludeTopBarBinding) bindings[2];
        setContainedBinding(this.topBar);
        this.rlClearAmount = (RelativeLayout) bindings[11];
        this.rlClearMobile = (RelativeLayout) bindings[8];
        this.rlClearName = (RelativeLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The binding tags are cleared on the root and the subtitle, the two views this class sets
        // up itself, so they are not mapped again.
        this.rootLayout.setTag(null);
        this.rlOk = (EnableChangedRelativeLayout) bindings[12];
        this.tvTitle = (TextView) bindings[3];
        this.tvSubtitle = (TextView) bindings[1];
        // The subtitle is the only view whose content this binding writes; the other fields are
        // handed out for callers to use.
        this.tvSubtitle.setTag(null);
        this.rvYield = (RecyclerView) bindings[5];
        this.tvYieldDesc = (TextView) bindings[4];
        setRootTag(root);
        // The first scheduled pass fills the subtitle from AppConfig.accountId.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1; the top bar is invalidated next and refreshed on
                // every pass anyway.
                mDirtyFlags = 2;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work held only by the top bar.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default:
                // Any id is accepted with true and nothing is stored.
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for all fields
            case 0: {
                synchronized(this) {
                        // ORing keeps a pending full rebind, for example 2 becomes 3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so bits set while the pass runs stay for the next
            // one.
            mDirtyFlags = 0;
        }
        java.lang.String accountId = null;

        if ((dirtyFlags & 0x2L) != 0) {
            // The static field is read only on a full pass, so a later change to
            // AppConfig.accountId appears only after invalidateAll.
            accountId = AppConfig.accountId;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // A null accountId is passed through to the adapter unchanged.
            TextViewBindingAdapter.setText(this.tvSubtitle, accountId);
        }
        // Runs on every pass, so flags of just 1 refresh only the top bar.
        executeBindingsOn(topBar);
    }

    public static ProductAgreeActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout's variant 0; otherwise the method throws before
        // construction.
        if (!"layout/activity_product_agree_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductAgreeActivityBinding(bindingComponent, view);
    }
}
