/*
 * Binds a message detail screen by copying the title, description and creation time of a
 * MessageModel into three TextViews, while keeping an included top bar binding in step. Setters
 * and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits under the object lock and writes the views. Bit 0x1 marks a new or
 * changed model, 0x2 a top bar change and 0x4 a full invalidation; the texts are rewritten when
 * 0x1 or 0x4 is set.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.model.MessageModel;
import com.syrebex.yzc.view.MultipleStatusView;
import com.syrebex.yzc.view.scrollview.DyScrollView;

public class ActivityDetailMessageBinding extends ViewDataBinding {

    /**
     * Seven view slots, where the root in slot 0 hosts the include_top_bar layout and its binding
     * lands in slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{4},
                new int[]{R.layout.include_top_bar});
        // Views located by id, each paired with the binding-array slot it fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 5);
        sViewsWithIds.put(R.id.id_rl_content, 6);
    }

    public final IncludeTopBarBinding includeTopBar;
    public final MultipleStatusView msvContent;
    public final DyScrollView scrollView;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView descriptionText;
    private final TextView timeText;
    private MessageModel model;
    /**
     * Starts with every bit set, so nothing counts as clean before the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityDetailMessageBinding(DataBindingComponent comp, View view) {
        // The 2 is the number of observed fields: slot 0 for the model and slot 1 for the top bar,
        // matching the cases in onFieldChange.
        super(comp, view, 2);
        Object[] bindings = mapBindings(comp, view, 7, sIncludes, sViewsWithIds);
        this.includeTopBar = ((IncludeTopBarBinding) bindings[4]);
        // Registers the top bar as a child binding of this one.
        setContainedBinding(this.includeTopBar);
        this.msvContent = ((MultipleStatusView) bindings[5]);
        this.scrollView = ((DyScrollView) bindings[6]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.titleText = ((TextView) bindings[1]);
        this.titleText.setTag(null);
        this.descriptionText = ((TextView) bindings[2]);
        this.descriptionText.setTag(null);
        this.timeText = ((TextView) bindings[3]);
        this.timeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flags; 0x4 alone is enough because executeBindings tests
            // the mask 0x5, so all three texts are rewritten.
            this.mDirtyFlags = 0x4L;
        }
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding has dirty bits or the included top bar still has its
            // own.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 62 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (62 == variableId) {
            setModel((MessageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(MessageModel model) {
        // Registers the new model as observed field 0, so its later property changes arrive in
        // onFieldChange case 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((MessageModel) object, fieldId);
            case 1:
                return onChangeIncludeTopBar((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the model dirty; a change reported under any other id returns false
     * and schedules nothing.
     */
    private boolean onChangeModel(MessageModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeTopBar(IncludeTopBarBinding includeTopBar, int fieldId) {
        // Sets 0x2, which lies outside the 0x5 mask in executeBindings, so the texts stay as they
        // are and only the child binding runs.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set while binding runs are kept for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescription = null;
        java.lang.String modelTitle = null;
        com.syrebex.yzc.model.MessageModel model = this.model;
        java.lang.String modelCreateTime = null;

        if ((dirtyFlags & 0x5L) != 0) {


            // With a null model the three locals stay null and every TextView is given null text.
            if (model != null) {
                // read model.description
                modelDescription = model.getDescription();
                // read model.title
                modelTitle = model.getTitle();
                // read model.createTime
                modelCreateTime = model.getCreateTime();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, modelDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, modelCreateTime);
        }
        // Runs the top bar's pending bindings on every pass, whatever this binding's own bits are.
        executeBindingsOn(this.includeTopBar);
    }

    public static ActivityDetailMessageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout binds; any other tag, including null, throws.
        if ("layout/activity_detail_message_0".equals(view.getTag())) {
            return new ActivityDetailMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
