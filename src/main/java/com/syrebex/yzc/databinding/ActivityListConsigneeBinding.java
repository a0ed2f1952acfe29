/*
 * Binds a consignee list layout of a top bar include, a status view, a container and a
 * RecyclerView, with no pull-to-refresh frame, so it has five slots. The constructor captures the
 * views, links the top-bar binding as a child and queues a first bind; each pass only runs the top
 * bar's pending bindings. Flags are read and cleared under the instance lock.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.syrebex.yzc.view.MultipleStatusView;

public class ActivityListConsigneeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots; the include_top_bar layout inside the root (slot 0) is bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{com.syrebex.yzc.R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_msv_content, 2);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_rl_content, 3);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_rv_content, 4);
    }

    public final IncludeTopBarBinding topBar;
    public final MultipleStatusView msvContent;
    public final LinearLayout rlContent;
    public final RecyclerView rvContent;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ActivityListConsigneeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The size 5 must match the slot numbers used above; slots 2 to 4 are the id-matched
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.topBar = (IncludeTopBarBinding) bindings[1];
        // The top bar's rebind requests are routed through this binding.
        setContainedBinding(this.topBar);
        this.msvContent = (MultipleStatusView) bindings[2];
        this.rlContent = (LinearLayout) bindings[3];
        this.rvContent = (RecyclerView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout marker tag before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks this binding pending and invalidates the top bar so both redraw on the next
            // pass.
            dirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending while either this binding or the top bar has unapplied changes.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored; every id is reported as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopBarChanged(IncludeTopBarBinding TopBar, int fieldId) {
        // Field id 0, the whole-object notice, is the only one that marks work.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock so changes arriving mid-pass trigger another pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(topBar);
    }

    public static ActivityListConsigneeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries the activity_list_consignee tag.
        if (!"layout/activity_list_consignee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListConsigneeBinding(bindingComponent, view);
    }
}
