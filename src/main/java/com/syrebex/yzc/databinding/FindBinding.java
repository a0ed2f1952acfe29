/*
 * Gives a form screen's views typed fields. mapBindings walks the root once using the include
 * table and the seventeen id entries, and the constructor casts each array slot into a public
 * field, with the included top bar held as a nested binding. No expressions are bound here, so the
 * dirty-flag cycle only relays work to the top bar. invalidateAll or a top-bar change sets a bit,
 * requestRebind schedules executeBindings, and that pass clears the bits and runs the top bar's
 * pending bindings. Callers obtain instances through bind, which checks the root's layout tag
 * first.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.syrebex.yzc.R;
import com.syrebex.yzc.view.layout.EnableChangedRelativeLayout;
import com.syrebex.yzc.view.layout.ShadowLayout;

public class FindBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: the root at 0, the top-bar include at 1 and the ids below at 2 to 18.
        // Each number in sViewsWithIds is the array index the constructor reads for that view.
        sIncludes =new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        sViewsWithIds =new SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_root, 2);
        sViewsWithIds.put(R.id.id_sv_content, 3);
        sViewsWithIds.put(R.id.id_tv_mobile, 4);
        sViewsWithIds.put(R.id.id_rl_code, 5);
        sViewsWithIds.put(R.id.id_rl_code_timer, 6);
        sViewsWithIds.put(R.id.id_tv_code_timer, 7);
        sViewsWithIds.put(R.id.layout_btns_code, 8);
        sViewsWithIds.put(R.id.id_rl_clear_code, 9);
        sViewsWithIds.put(R.id.id_et_code, 10);
        sViewsWithIds.put(R.id.id_rl_password, 11);
        sViewsWithIds.put(R.id.id_ll_btns, 12);
        sViewsWithIds.put(R.id.id_rl_clear, 13);
        sViewsWithIds.put(R.id.id_rl_eye, 14);
        sViewsWithIds.put(R.id.id_iv_eye, 15);
        sViewsWithIds.put(R.id.id_et_password, 16);
        sViewsWithIds.put(R.id.layout_button, 17);
        sViewsWithIds.put(R.id.id_rl_ok, 18);
    }
    // views
    public final android.widget.EditText etCode;
    public final android.widget.LinearLayout llClear;
    public final IncludeTopBarBinding topBar;
    public final android.widget.LinearLayout llBtns;
    public final EnableChangedRelativeLayout rlOk;
    public final android.widget.RelativeLayout rlCode;
    public final android.widget.ScrollView svContent;
    public final android.widget.TextView tvCodeTimer;
    public final android.widget.RelativeLayout rlCodeTimer;
    public final android.widget.RelativeLayout rlPassword;
    public final android.widget.EditText etPassword;
    public final android.widget.ImageView ivEye;
    public final android.widget.RelativeLayout rlEye;
    public final android.widget.LinearLayout layoutBtnsCode;
    public final android.widget.LinearLayout rlRoot;
    public final android.widget.TextView tvMobile;
    public final android.widget.LinearLayout llClearCode;
    public final ShadowLayout layoutButton;
    private final LinearLayout llRoot;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x2, so a
     * first pass is pending either way. 0x2 is the full-invalidation bit and 0x1 the
     * top-bar-changed bit.
     */
    private long mDirtyFlags = -1;

    public FindBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Each cast below must match the view type at that index in the inflated layout, or the
        // constructor throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.etCode = (android.widget.EditText) bindings[10];
        this.llClear = (android.widget.LinearLayout) bindings[13];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        setContainedBinding(this.topBar);
        this.llBtns = (android.widget.LinearLayout) bindings[12];
        this.rlOk = (EnableChangedRelativeLayout) bindings[18];
        this.rlCode = (android.widget.RelativeLayout) bindings[5];
        this.svContent = (android.widget.ScrollView) bindings[3];
        this.tvCodeTimer = (android.widget.TextView) bindings[7];
        this.rlCodeTimer = (android.widget.RelativeLayout) bindings[6];
        this.rlPassword = (android.widget.RelativeLayout) bindings[11];
        this.etPassword = (android.widget.EditText) bindings[16];
        this.ivEye = (android.widget.ImageView) bindings[15];
        this.rlEye = (android.widget.RelativeLayout) bindings[14];
        this.layoutBtnsCode = (android.widget.LinearLayout) bindings[8];
        this.rlRoot = (android.widget.LinearLayout) bindings[2];
        this.tvMobile = (android.widget.TextView) bindings[4];
        this.llClearCode = (android.widget.LinearLayout) bindings[9];
        this.layoutButton = (ShadowLayout) bindings[17];
        this.llRoot = (LinearLayout) bindings[0];
        // The root's layout tag string was what mapBindings used to recognise it; it is cleared
        // before setRootTag stores this binding on the root.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the single full-invalidation bit, then invalidates
            // the child so both rebind in the next scheduled pass.
            mDirtyFlags = 0x2;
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
        // Pending work in the nested top bar counts too, so a zero local flag word alone does not
        // mean the screen is up to date.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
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
        // Field id 0 means the child reported a change to itself as a whole. Any other field id is
        // not tracked and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(topBar);
    }

    public static FindBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_find_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FindBinding(bindingComponent, view);
    }

}
