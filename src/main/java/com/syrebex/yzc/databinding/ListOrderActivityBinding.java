/*
 * Binds the order-list screen's layout to typed view fields and fills one summary label. The
 * constructor walks the inflated tree once, stores each view under its binding index, and
 * schedules a first pass. invalidateAll, onChangeTopBar and executeBindings share mDirtyFlags: bit
 * 0x2 means a full rebind is due, and bit 0x1 means the included top bar reported a change. Each
 * pass sets the label text from AppConfig.vip only when 0x2 is set. It then always runs the top
 * bar's own pending bindings.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.view.MultipleStatusView;
import com.syrebex.yzc.view.scrollview.DyScrollView;

public class ListOrderActivityBinding extends ViewDataBinding  {

    /**
     * Records that the root (slot 0) includes include_top_bar, whose binding lands at index 2; the
     * 12 here must equal the array size passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding indices 3 to 11; the root (0) and the label text view (1) have no
     * entry here and are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    public final IncludeTopBarBinding topBar;
    public final MultipleStatusView msvContent;
    public final LinearLayout rlContent;
    public final RecyclerView rvContent;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    public final MultipleStatusView msvSub;
    public final PtrFrameLayout ptrContent;
    public final DyScrollView svContent;
    public final TextView tvMoneyA;
    public final TextView tvMoneyB;
    public final TextView tvMoneyC;
    // 0x1: top bar changed, 0x2: full rebind pending
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {2},
            new int[] {R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 3);
        sViewsWithIds.put(R.id.id_rl_content, 4);
        sViewsWithIds.put(R.id.ptr_content, 5);
        sViewsWithIds.put(R.id.sv_content, 6);
        sViewsWithIds.put(R.id.tv_money_a, 7);
        sViewsWithIds.put(R.id.tv_money_b, 8);
        sViewsWithIds.put(R.id.tv_money_c, 9);
        sViewsWithIds.put(R.id.msv_sub, 10);
        sViewsWithIds.put(R.id.id_rv_content, 11);
    }

    public ListOrderActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local slot, slot 0, which setContainedBinding gives to the
        // top bar so its changes arrive in onFieldChange with localFieldId 0.
        super(bindingComponent, root, 1);
        // Yields a 12-slot array: 0 is the root, 1 the label, 2 the top bar's binding, and 3 to 11
        // the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.topBar = (IncludeTopBarBinding) bindings[2];
        setContainedBinding(this.topBar);
        this.msvContent = (MultipleStatusView) bindings[3];
        this.rlContent = (LinearLayout) bindings[4];
        this.rvContent = (RecyclerView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the binding tag on views this class sets itself keeps them from being picked up
        // again; setRootTag below tags the root so this binding can be found from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.msvSub = (MultipleStatusView) bindings[10];
        this.ptrContent = (PtrFrameLayout) bindings[5];
        this.svContent = (DyScrollView) bindings[6];
        this.tvMoneyA = (TextView) bindings[7];
        this.tvMoneyB = (TextView) bindings[8];
        this.tvMoneyC = (TextView) bindings[9];
        setRootTag(root);
        // Sets the flags to 2 and schedules the first executeBindings, so the label is filled on
        // the first pass without any caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs, so a pending 0x1 is dropped. Nothing
                // is lost, because topBar.invalidateAll runs next and every pass ends in
                // executeBindingsOn(topBar).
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
        // Pending work in the child counts too, so this can return true while this binding's own
        // flags are 0.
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
                        // ORing keeps a pending full rebind: flags 2 become 3. Returning true lets
                        // the base class schedule a pass.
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
            // The flags are copied and cleared under the lock, so a change arriving during the
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvTotalLabelAndroidStringVip = null;

        if ((dirtyFlags & 0x2L) != 0) {
            // AppConfig.vip is read only on a full pass. A later change shows up only after
            // invalidateAll sets 0x2 again.
            boolean vip = AppConfig.vip;
            if ((dirtyFlags & 0x2L) != 0) {
                if(vip) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // True selects the first of the two fixed labels, false the second.
            tvTotalLabelAndroidStringVip = vip ? "\u7d2f\u8ba1\u6536\u76ca\u603b\u989d(\u5143)" : "\u7d2f\u8ba1\u63d0\u6210\u603b\u989d(\u5143)";
        }

        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, tvTotalLabelAndroidStringVip);
        }
        // This call runs on every pass. With flags of just 1, setText is skipped and only the top
        // bar is refreshed here.
        executeBindingsOn(topBar);
    }

    public static ListOrderActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The inflater tags the layout root with the layout name and variant 0. Any other tag
        // means the view is not this layout, so the method fails before any cast.
        if (!"layout/activity_list_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListOrderActivityBinding(bindingComponent, view);
    }
}
