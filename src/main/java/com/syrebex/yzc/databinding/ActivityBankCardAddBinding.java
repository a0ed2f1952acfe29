/*
 * Wraps the bank-card entry screen's inflated view tree. It gives typed references to the edit
 * fields, the clear buttons, the bank-name text and the confirm layout, plus a nested binding for
 * the included top bar. The static tables tell mapBindings which slot each view goes into, and the
 * constructor then casts those slots to the fields. No expressions of its own are bound, so
 * invalidation, pending checks and rebinds only pass through to topBar. Instances come from bind,
 * which rejects a view not tagged with this layout.
 */
package com.syrebex.yzc.databinding;

import com.syrebex.yzc.R;

public class ActivityBankCardAddBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes the single include: the root view in slot 0 holds one include_top_bar layout,
     * whose binding goes into slot 1 of the ten-slot array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 2 through 9; the constructor's casts read the same indices, so
     * the table and the casts must change together.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    public final com.syrebex.yzc.view.ContentWithSpaceEditText bankCardNumberEdit;
    public final android.widget.RelativeLayout clearBankCardNumberLayout;
    public final android.widget.RelativeLayout clearRealNameLayout;
    public final android.widget.RelativeLayout clearSubBankLayout;
    public final android.widget.EditText realNameEdit;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.EditText subBankEdit;
    public final com.syrebex.yzc.view.layout.EnableChangedRelativeLayout okLayout;
    public final android.widget.TextView bankNameView;

    // dirty flag
    public final IncludeTopBarBinding topBar;
    /**
     * Bit 0x1 marks a topBar change and 0x2 a full invalidation; -1 sets every bit until the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = -1L;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {1},
            new int[] {R.layout.include_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_bank_name, 2);
        sViewsWithIds.put(R.id.et_sub_bank, 3);
        sViewsWithIds.put(R.id.layout_clear_sub_bank, 4);
        sViewsWithIds.put(R.id.et_real_name, 5);
        sViewsWithIds.put(R.id.layout_clear_real_name, 6);
        sViewsWithIds.put(R.id.et_bank_card_number, 7);
        sViewsWithIds.put(R.id.layout_clear_bank_card_number, 8);
        sViewsWithIds.put(R.id.id_rl_ok, 9);
    }
    public ActivityBankCardAddBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The last argument declares one observed field, the topBar binding, which onFieldChange
        // receives as local field 0.
        super(bindingComponent, root, 1);
        // The count 10 must exceed the highest slot used below, index 9 for the confirm layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bankCardNumberEdit = (com.syrebex.yzc.view.ContentWithSpaceEditText) bindings[7];
        this.clearBankCardNumberLayout = (android.widget.RelativeLayout) bindings[8];
        this.clearRealNameLayout = (android.widget.RelativeLayout) bindings[6];
        this.clearSubBankLayout = (android.widget.RelativeLayout) bindings[4];
        this.realNameEdit = (android.widget.EditText) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag removes the layout marker that bind checked.
        this.rootLayout.setTag(null);
        this.subBankEdit = (android.widget.EditText) bindings[3];
        this.okLayout = (com.syrebex.yzc.view.layout.EnableChangedRelativeLayout) bindings[9];
        this.bankNameView = (android.widget.TextView) bindings[2];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        // Registers the nested binding so that this binding's rebind cycle also drives the top
        // bar's.
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Starts with the invalidation bit set, so the first pass also runs the top bar's
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops a pending topBar bit, but either bit keeps
            // hasPendingBindings true.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included top bar as well, so a full refresh reaches its views too.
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
    // fieldId 0 means all properties of the included binding changed
    private boolean onChangeTopBar(IncludeTopBarBinding TopBar, int fieldId) {
        // Records only a whole-binding change (fieldId 0); any other field id returns false and
        // marks nothing.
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
            // Copies and clears the flags under the lock, so changes that arrive during the pass
            // set fresh bits for the next one.
            mDirtyFlags = 0;
        }
        // Runs the top bar's own pending bindings, which is all the binding work this layout does.
        executeBindingsOn(topBar);
    }
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): null
    flag mapping end*/
    public static ActivityBankCardAddBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged with this layout's first variant; any other tag, or no
        // tag, throws.
        if (!"layout/activity_bank_card_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBankCardAddBinding(bindingComponent, view);
    }

}
