/*
 * Connects the document-list screen's views to typed fields and keeps its one nested include in
 * step with it. The static tables tell mapBindings where the include_top_bar layout and the three
 * id-bearing views sit. The constructor casts the returned array into fields and attaches the top
 * bar's binding as a child. With no variables of its own, the flag cycle only forwards work:
 * invalidateAll or a top-bar change marks mDirtyFlags, requestRebind schedules executeBindings,
 * and that pass clears the flags and runs the top bar's pending bindings.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.syrebex.yzc.R;

public class DocListBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots, 0 to 4: the root at 0, the included top bar at 1 and the id-mapped views at
        // 2, 3 and 4. mapBindings is given the same count.
        sIncludes =new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        sViewsWithIds =new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 2);
        sViewsWithIds.put(R.id.id_rl_content, 3);
        sViewsWithIds.put(R.id.id_rv_doc_list, 4);
    }
    // views
    public final android.widget.LinearLayout rlContent;
    public final IncludeTopBarBinding topBar;
    public final com.syrebex.yzc.view.MultipleStatusView msvContent;
    public final android.support.v7.widget.RecyclerView rvDocList;
    private final LinearLayout llRoot;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x2, so a
     * first pass is pending either way. 0x1 marks a top-bar change and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public DocListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rlContent = (android.widget.LinearLayout) bindings[3];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        setContainedBinding(this.topBar);
        this.msvContent = (com.syrebex.yzc.view.MultipleStatusView) bindings[2];
        this.rvDocList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public static DocListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's name; any other view throws with its
        // actual tag in the message.
        if (!"layout/activity_gd_doc_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DocListBinding(bindingComponent, view);
    }

}
