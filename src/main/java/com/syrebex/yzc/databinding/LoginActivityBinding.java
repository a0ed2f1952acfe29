/*
 * Binds the login screen's layout to typed view fields, so calling code can reach the account,
 * code, password and invite inputs and their clear, eye and timer controls without lookups. The
 * constructor maps the whole view tree once into a 39-slot array and copies each slot into a final
 * field. It also registers the included top bar as the only observed child. invalidateAll,
 * onChangeTopBar and executeBindings share mDirtyFlags: 0x2 means full rebind and 0x1 means a top
 * bar change. This layout binds no values of its own, so each pass only clears the flags and runs
 * the top bar's bindings.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.syrebex.yzc.R;
import com.syrebex.yzc.view.layout.EnableChangedRelativeLayout;
import com.syrebex.yzc.view.layout.ShadowLayout;

public class LoginActivityBinding extends ViewDataBinding {

    /**
     * The root (slot 0) includes include_top_bar, whose binding is stored at index 1; 39 is the
     * total slot count and must match the constructor's mapBindings call.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to a binding index from 2 to 38. Every index from 2 up has exactly one id
     * here, while the root at 0 and the include at 1 are found another way.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    public final EditText etInvite;
    public final EditText etAccount;
    public final EditText etCode;
    public final EditText etPassword;
    public final IncludeTopBarBinding topBar;
    public final ImageView ivClearAccount;
    public final ImageView ivEye;
    public final ImageView ivMobiles;
    public final LinearLayout layoutAgreement;
    public final LinearLayout llBtns;
    public final LinearLayout llBtnsInvite;
    public final RelativeLayout rlAccount;
    public final LinearLayout rlArrowDown;
    public final LinearLayout rlClear;
    public final RelativeLayout rlCodeTimer;
    public final RelativeLayout rlEye;
    public final RelativeLayout rlMobiles;
    public final EnableChangedRelativeLayout rlNext;
    public final LinearLayout rlRoot;
    public final RecyclerView rvContent;
    public final ScrollView svContent;
    public final TextView tvAgreement;
    public final TextView tvCodeTimer;
    public final ImageView ivClearCode;
    public final ImageView ivClearPassword;
    public final LinearLayout layoutBtnsCode;
    public final LinearLayout layoutBtnsPassword;
    public final ShadowLayout layoutButton;
    public final LinearLayout layoutClearCode;
    public final LinearLayout layoutClearInvite;
    public final LinearLayout layoutClearPassword;
    public final RelativeLayout layoutCode;
    public final RelativeLayout layoutFind;
    public final RelativeLayout layoutInvite;
    public final RelativeLayout layoutPassword;
    /**
     * The root is kept private; the constructor uses it only to clear its binding tag.
     */
    private final RelativeLayout mboundView0;
    public final TextView tvLoginType;
    public final TextView tvTip;
    public final ViewFlipper vfSwitch;
    // 0x1: top bar changed, 0x2: full rebind pending
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(39);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {1},
            new int[] {R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_root, 2);
        sViewsWithIds.put(R.id.id_sv_content, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.id_rl_account, 5);
        sViewsWithIds.put(R.id.id_ll_btns, 6);
        sViewsWithIds.put(R.id.id_rl_clear, 7);
        sViewsWithIds.put(R.id.id_iv_clear, 8);
        sViewsWithIds.put(R.id.id_rl_arrow_down, 9);
        sViewsWithIds.put(R.id.id_iv_mobiles, 10);
        sViewsWithIds.put(R.id.id_et_account, 11);
        sViewsWithIds.put(R.id.vf_switch, 12);
        sViewsWithIds.put(R.id.layout_code, 13);
        sViewsWithIds.put(R.id.id_rl_code_timer, 14);
        sViewsWithIds.put(R.id.id_tv_code_timer, 15);
        sViewsWithIds.put(R.id.layout_btns_code, 16);
        sViewsWithIds.put(R.id.layout_clear_code, 17);
        sViewsWithIds.put(R.id.iv_clear_code, 18);
        sViewsWithIds.put(R.id.id_et_code, 19);
        sViewsWithIds.put(R.id.layout_password, 20);
        sViewsWithIds.put(R.id.layout_btns_password, 21);
        sViewsWithIds.put(R.id.layout_clear_password, 22);
        sViewsWithIds.put(R.id.iv_clear_password, 23);
        sViewsWithIds.put(R.id.id_rl_eye, 24);
        sViewsWithIds.put(R.id.id_iv_eye, 25);
        sViewsWithIds.put(R.id.id_et_password, 26);
        sViewsWithIds.put(R.id.layout_invite, 27);
        sViewsWithIds.put(R.id.id_ll_btns_invite, 28);
        sViewsWithIds.put(R.id.layout_clear_invite, 29);
        sViewsWithIds.put(R.id.et_invite, 30);
        sViewsWithIds.put(R.id.layout_find, 31);
        sViewsWithIds.put(R.id.layout_button, 32);
        sViewsWithIds.put(R.id.id_rl_next, 33);
        sViewsWithIds.put(R.id.tv_login_type, 34);
        sViewsWithIds.put(R.id.id_rl_mobiles, 35);
        sViewsWithIds.put(R.id.id_rv_content, 36);
        sViewsWithIds.put(R.id.id_layout_agreement, 37);
        sViewsWithIds.put(R.id.id_tv_agreement, 38);
    }

    public LoginActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local slot, slot 0, is reserved for the top bar registered by
        // setContainedBinding below.
        super(bindingComponent, root, 1);
        // The array is indexed by the numbers in sIncludes and sViewsWithIds, so every cast below
        // must use the same index the static block gave that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        // R.id.et_invite was put at 30, so this reads bindings[30]. Changing an index in only one
        // place would bind a different view or throw ClassCastException here.
        this.etInvite = (EditText) bindings[30];
        this.etAccount = (EditText) bindings[11];
        this.etCode = (EditText) bindings[19];
        this.etPassword = (EditText) bindings[26];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        // Registering the child ties its change notifications to slot 0 and lets executeBindingsOn
        // refresh it.
        setContainedBinding(this.topBar);
        this.ivClearAccount = (ImageView) bindings[8];
        this.ivEye = (ImageView) bindings[25];
        this.ivMobiles = (ImageView) bindings[10];
        this.layoutAgreement = (LinearLayout) bindings[37];
        this.llBtns = (LinearLayout) bindings[6];
        this.llBtnsInvite = (LinearLayout) bindings[28];
        this.rlAccount = (RelativeLayout) bindings[5];
        this.rlArrowDown = (LinearLayout) bindings[9];
        this.rlClear = (LinearLayout) bindings[7];
        this.rlCodeTimer = (RelativeLayout) bindings[14];
        this.rlEye = (RelativeLayout) bindings[24];
        this.rlMobiles = (RelativeLayout) bindings[35];
        this.rlNext = (EnableChangedRelativeLayout) bindings[33];
        this.rlRoot = (LinearLayout) bindings[2];
        this.rvContent = (RecyclerView) bindings[36];
        this.svContent = (ScrollView) bindings[3];
        this.tvAgreement = (TextView) bindings[38];
        this.tvCodeTimer = (TextView) bindings[15];
        this.ivClearCode = (ImageView) bindings[18];
        this.ivClearPassword = (ImageView) bindings[23];
        this.layoutBtnsCode = (LinearLayout) bindings[16];
        this.layoutBtnsPassword = (LinearLayout) bindings[21];
        this.layoutButton = (ShadowLayout) bindings[32];
        this.layoutClearCode = (LinearLayout) bindings[17];
        this.layoutClearInvite = (LinearLayout) bindings[29];
        this.layoutClearPassword = (LinearLayout) bindings[22];
        this.layoutCode = (RelativeLayout) bindings[13];
        this.layoutFind = (RelativeLayout) bindings[31];
        this.layoutInvite = (RelativeLayout) bindings[27];
        this.layoutPassword = (RelativeLayout) bindings[20];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's binding tag keeps it from being mapped again; setRootTag then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.tvLoginType = (TextView) bindings[34];
        this.tvTip = (TextView) bindings[4];
        this.vfSwitch = (ViewFlipper) bindings[12];
        setRootTag(root);
        // Sets the flags to 2, invalidates the top bar and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops a pending 0x1, which loses nothing because the top bar is
                // invalidated right after and refreshed on every pass.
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
        // True whenever the top bar has pending work, even with this binding's own flags at 0.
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
                // Slot 0 is the only observed slot; any other localFieldId returns false, so no
                // rebind is requested for it.
                return onChangeTopBar((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for all fields
            case 0: {
                synchronized(this) {
                        // ORing keeps a pending full rebind, so flags of 2 become 3, and the true
                        // result lets the base class schedule a pass.
                        mDirtyFlags |= 0x1L;
                }
                // Only fieldId 0 is handled here; any other fieldId falls through to return false
                // and no pass is requested.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. No view here depends on them, so
            // the snapshot only serves to reset the pending state that hasPendingBindings reads.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is the pass's only work: it runs the top bar's pending bindings.
        executeBindingsOn(topBar);
    }

    public static LoginActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout's variant 0, or the method throws before any
        // view is cast.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginActivityBinding(bindingComponent, view);
    }
}
