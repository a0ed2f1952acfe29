/*
 * Holds the views of the account settings screen and keeps the included top bar binding in step
 * with it. The constructor maps the inflated tree into an 11-slot array and casts each slot into a
 * field. The root sits at slot 0, the included top bar at slot 1, and each view with an id at the
 * slot given by sViewsWithIds. The binding has no variables of its own. mDirtyFlags only tracks a
 * full refresh (0x2) or a change reported by the top bar (0x1), and executeBindings just runs the
 * top bar's pending bindings.
 */
package com.syrebex.yzc.databinding;

import android.databinding.ViewDataBinding;

import com.syrebex.yzc.R;

public class ActivityAccountSettingBinding extends ViewDataBinding {
    /**
     * Eleven slots cover every mapped view; include_top_bar is nested in slot 0 (the root) and
     * lands in slot 1, so that index must stay clear of the numbers used below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    /**
     * Maps each view id to its slot in the bindings array; the constructor's casts read those same
     * slots, so an index changed here must be changed there too.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"include_top_bar"}, new int[] {1}, new int[] {R.layout.include_top_bar});
        sViewsWithIds.put(R.id.id_msv_content, 2);
        sViewsWithIds.put(R.id.id_rl_content, 3);
        sViewsWithIds.put(R.id.vg_mobile, 4);
        sViewsWithIds.put(R.id.vg_password, 5);
        sViewsWithIds.put(R.id.layout_dqbb, 6);
        sViewsWithIds.put(R.id.layout_qlhc, 7);
        sViewsWithIds.put(R.id.layout_agreement_register, 8);
        sViewsWithIds.put(R.id.layout_agreement_private, 9);
        sViewsWithIds.put(R.id.layout_shadow, 10);
    }
    // views
    public final com.syrebex.yzc.view.MultipleStatusView statusView;
    public final com.syrebex.yzc.view.scrollview.DyScrollView scrollView;
    public final IncludeTopBarBinding topBar;
    public final com.syrebex.yzc.view.layout.IconTextViewGroup agreementPrivacyGroup;
    public final com.syrebex.yzc.view.layout.IconTextViewGroup agreementRegisterGroup;
    public final com.syrebex.yzc.view.layout.IconTextViewGroup dqbbGroup;
    public final com.syrebex.yzc.view.layout.IconTextViewGroup mobileGroup;
    public final com.syrebex.yzc.view.layout.IconTextViewGroup passwordGroup;
    public final com.syrebex.yzc.view.layout.IconTextViewGroup qlhcGroup;
    public final com.syrebex.yzc.view.layout.ShadowLayout shadowLayout;

    /**
     * Starts with all bits set, so the binding counts as pending before invalidateAll narrows it
     * to 0x2.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public ActivityAccountSettingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The last argument is the count of observed local fields; field 0 is the top bar, handled
        // in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.statusView = (com.syrebex.yzc.view.MultipleStatusView) bindings[2];
        this.scrollView = (com.syrebex.yzc.view.scrollview.DyScrollView) bindings[3];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        // Registers the top bar as a child binding, so its changes come back through onFieldChange
        // with local id 0.
        setContainedBinding(this.topBar);
        this.agreementPrivacyGroup = (com.syrebex.yzc.view.layout.IconTextViewGroup) bindings[9];
        this.agreementRegisterGroup = (com.syrebex.yzc.view.layout.IconTextViewGroup) bindings[8];
        this.dqbbGroup = (com.syrebex.yzc.view.layout.IconTextViewGroup) bindings[6];
        this.qlhcGroup = (com.syrebex.yzc.view.layout.IconTextViewGroup) bindings[7];
        this.shadowLayout = (com.syrebex.yzc.view.layout.ShadowLayout) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root once it has been mapped.
        this.rootLayout.setTag(null);
        this.mobileGroup = (com.syrebex.yzc.view.layout.IconTextViewGroup) bindings[4];
        this.passwordGroup = (com.syrebex.yzc.view.layout.IconTextViewGroup) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; a top bar change uses 0x1, so the two cases stay
                // apart.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, otherwise its own views would not be rebound on a full
        // refresh.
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
        // Pending work in the included top bar counts as pending work for this binding.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // No variables exist here, so every id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopBarChanged(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Any top bar field change marks this binding dirty, so the next pass
                        // reaches executeBindings and rebinds the child.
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
            // Flags are read and cleared under the lock, so a change that arrives during the pass
            // sets them again and is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Only the child has bindings, and this call runs them if the top bar has pending work.
        executeBindingsOn(topBar);
    }
    public static ActivityAccountSettingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must be the one this layout gives its root; any other view, including one
        // with no tag, fails with a RuntimeException naming the tag found.
        if (!"layout/activity_account_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountSettingBinding(bindingComponent, view);
    }
}
