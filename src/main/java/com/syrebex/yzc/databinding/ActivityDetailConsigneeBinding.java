/*
 * Fills a consignee edit form from one Consignee object and keeps the form in step with later
 * changes. The constructor maps eight slots: the root, the top bar include, three edit texts with
 * binding tags and three views found by id. setConsignee stores the object, raises its bit and
 * schedules a pass. executeBindings snapshots and clears the flags under the lock, rewrites the
 * three texts only when needed, then runs the top bar's pass.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.model.Consignee;
import com.syrebex.yzc.view.MultipleStatusView;

/**
 * Binds the activity_detail_consignee layout. The consignee variable (BR 19) fills the name, mobile
 * and address fields. Dirty bits: 0x1 the top bar, 0x2 the consignee and 0x4 invalidate-all.
 */
public class ActivityDetailConsigneeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"include_top_bar"}, new int[] {1}, new int[] {R.layout.include_top_bar});
        // Views found by id go to slots 5 to 7; slots 2 to 4 are the edit texts the layout marks
        // with binding tags.
        sViewsWithIds.put(R.id.id_msv_content, 5);
        sViewsWithIds.put(R.id.area_text, 6);
        sViewsWithIds.put(R.id.default_check_box, 7);
    }
    public final IncludeTopBarBinding topBar;
    public final EditText nameEdit;
    public final EditText mobileEdit;
    public final EditText addressEdit;
    public final MultipleStatusView statusView;
    public final TextView areaText;
    public final CheckBox defaultCheckBox;
    /**
     * Last consignee passed in; each pass reads it once into a local, so one pass works on one
     * object.
     */
    private Consignee mConsignee;
    private long mDirtyFlags = -1;

    public ActivityDetailConsigneeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.topBar = (IncludeTopBarBinding) bindings[1];
        setContainedBinding(this.topBar);
        this.nameEdit = (EditText) bindings[2];
        // Only the views that carry binding expressions have their tags cleared; the views found
        // by id are left untouched.
        this.nameEdit.setTag(null);
        this.mobileEdit = (EditText) bindings[3];
        this.mobileEdit.setTag(null);
        this.addressEdit = (EditText) bindings[4];
        this.addressEdit.setTag(null);
        this.statusView = (MultipleStatusView) bindings[5];
        this.areaText = (TextView) bindings[6];
        this.defaultCheckBox = (CheckBox) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return topBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 19 is the consignee's id; any other id returns false, so the caller knows this binding
        // does not hold it.
        if (19 == variableId) {
            setConsignee((Consignee) variable);
            return true;
        }
        return false;
    }

    public void setConsignee(Consignee Consignee) {
        this.mConsignee = Consignee;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the top bar; field id 0 means it changed as a whole
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under one lock means a setter that runs in between either lands in
        // this snapshot or sets a fresh bit that triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Consignee consignee = mConsignee;
        // Mask 0x6 covers the consignee bit 0x2 and invalidate-all 0x4. For example, setConsignee
        // leaves 0x2, and 0x2 & 0x6 = 2, so the texts are rewritten; a top-bar-only change leaves
        // 0x1, and 0x1 & 0x6 = 0, so they are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            String name = null;
            String mobile = null;
            String address = null;
            // A null consignee passes null for all three fields instead of failing.
            if (consignee != null) {
                name = consignee.getConsigneeName();
                mobile = consignee.getConsigneeMobile();
                address = consignee.getConsigneeAddress();
            }
            TextViewBindingAdapter.setText(this.nameEdit, name);
            TextViewBindingAdapter.setText(this.mobileEdit, mobile);
            TextViewBindingAdapter.setText(this.addressEdit, address);
        }
        executeBindingsOn(topBar);
    }

    public static ActivityDetailConsigneeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name this layout's default variant at position 0; any other tag, including
        // null, throws.
        if (!"layout/activity_detail_consignee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailConsigneeBinding(bindingComponent, view);
    }
}
