/*
 * Binds the profile settings screen's layout to typed view fields: an avatar image, a status view,
 * a scroll container and five row groups, plus the included top bar. The constructor maps the tree
 * into 10 slots, registers the top bar on observed slot 0 and schedules a first pass.
 * invalidateAll, onChangeTopBar and executeBindings share mDirtyFlags, where 0x2 means full rebind
 * and 0x1 a top bar change. This binding writes no values of its own, so each pass clears the
 * flags and refreshes the top bar.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.view.MultipleStatusView;
import com.syrebex.yzc.view.layout.IconTextViewGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileSettingActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final CircleImageView civAvatar;
    public final IncludeTopBarBinding topBar;
    public final MultipleStatusView msvContent;
    public final ScrollView scrollContent;
    private final LinearLayout rootLayout;
    public final IconTextViewGroup vgAddress;
    public final IconTextViewGroup vgBank;
    public final IconTextViewGroup vgDelete;
    public final IconTextViewGroup vgNick;
    public final IconTextViewGroup vgSex;
    // 0x1: top bar changed, 0x2: full rebind pending
    private long mDirtyFlags = -1L;

    static {
        // The root (slot 0) includes include_top_bar at index 1, out of 10 slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {1},
            new int[] {R.layout.include_top_bar});
        // Maps ids to indices 2 to 9. R.id.id_rl_content at 3 is stored in the ScrollView field
        // scrollContent, so that id must belong to a ScrollView or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 2);
        sViewsWithIds.put(R.id.id_rl_content, 3);
        sViewsWithIds.put(R.id.id_civ_avatar, 4);
        sViewsWithIds.put(R.id.vg_nick, 5);
        sViewsWithIds.put(R.id.vg_sex, 6);
        sViewsWithIds.put(R.id.vg_address, 7);
        sViewsWithIds.put(R.id.vg_bank, 8);
        sViewsWithIds.put(R.id.vg_delete, 9);
    }

    public ProfileSettingActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed slot, used by the top bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.civAvatar = (CircleImageView) bindings[4];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        // Registering the top bar lets its changes reach onFieldChange as slot 0 and lets
        // executeBindingsOn refresh it.
        setContainedBinding(this.topBar);
        this.msvContent = (MultipleStatusView) bindings[2];
        this.scrollContent = (ScrollView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared so it is not mapped again; setRootTag then links the
        // root to this binding.
        this.rootLayout.setTag(null);
        this.vgAddress = (IconTextViewGroup) bindings[7];
        this.vgBank = (IconTextViewGroup) bindings[8];
        this.vgDelete = (IconTextViewGroup) bindings[9];
        this.vgNick = (IconTextViewGroup) bindings[5];
        this.vgSex = (IconTextViewGroup) bindings[6];
        setRootTag(root);
        // Schedules the first pass with flags set to 2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, since the top bar is invalidated next.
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
        // Pending work in the top bar alone still counts as pending.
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
                        // ORing keeps a pending full rebind, for example 2 becomes 3, and the true
                        // result asks for a pass.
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
            // The flags are copied and cleared under the lock. No view depends on them here, so
            // this only resets the pending state.
            mDirtyFlags = 0;
        }
        // The pass's only work is refreshing the top bar.
        executeBindingsOn(topBar);
    }

    public static ProfileSettingActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout's variant 0, or the method throws.
        if (!"layout/activity_profile_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileSettingActivityBinding(bindingComponent, view);
    }
}
