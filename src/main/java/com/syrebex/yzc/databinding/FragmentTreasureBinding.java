/*
 * Exposes thirteen views of the fragment_treasure layout, all found by id, among them a status
 * view, a pull-to-refresh frame, two icons, an icon-text group, three item views and two recycler
 * lists. There is no include and no variable, so the binding only maps views; invalidateAll sets
 * bit 0x1 and each scheduled pass clears it.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.view.MultipleStatusView;
import com.syrebex.yzc.view.layout.IconTextViewGroup;

/**
 * Binds the fragment_treasure layout. It has no variables, so a binding pass only clears the
 * flags.
 */
public class FragmentTreasureBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no other layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers here decide which bindings index each field reads in the constructor;
        // adding a view needs a new slot and a larger count there.
        sViewsWithIds.put(R.id.id_msv_content, 1);
        sViewsWithIds.put(R.id.id_pcfl_content, 2);
        sViewsWithIds.put(R.id.avatar_view, 3);
        sViewsWithIds.put(R.id.account_name, 4);
        sViewsWithIds.put(R.id.service_icon, 5);
        sViewsWithIds.put(R.id.settings_icon, 6);
        sViewsWithIds.put(R.id.visible_group, 7);
        sViewsWithIds.put(R.id.appointment_item, 8);
        sViewsWithIds.put(R.id.collection_item, 9);
        sViewsWithIds.put(R.id.message_item, 10);
        sViewsWithIds.put(R.id.faster_list, 11);
        sViewsWithIds.put(R.id.recommend_layout, 12);
        sViewsWithIds.put(R.id.recommend_list, 13);
    }
    public final MultipleStatusView statusView;
    public final PtrFrameLayout pcflContent;
    public final ImageView avatarView;
    public final TextView accountName;
    public final ImageView serviceIcon;
    public final ImageView settingsIcon;
    public final IconTextViewGroup visibleGroup;
    public final View appointmentItem;
    public final View collectionItem;
    public final View messageItem;
    public final RecyclerView fasterList;
    public final LinearLayout recommendLayout;
    public final RecyclerView recommendList;
    /**
     * Starts as -1, with all bits set, so a fresh binding counts as pending.
     */
    private long mDirtyFlags = -1;

    public FragmentTreasureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the root at 0 plus the thirteen views found by id at 1 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.statusView = (MultipleStatusView) bindings[1];
        this.pcflContent = (PtrFrameLayout) bindings[2];
        this.avatarView = (ImageView) bindings[3];
        this.accountName = (TextView) bindings[4];
        this.serviceIcon = (ImageView) bindings[5];
        this.settingsIcon = (ImageView) bindings[6];
        // IconTextViewGroup comes from this app's view package; the cast fails if the layout holds
        // another type at this id.
        this.visibleGroup = (IconTextViewGroup) bindings[7];
        this.appointmentItem = (View) bindings[8];
        this.collectionItem = (View) bindings[9];
        this.messageItem = (View) bindings[10];
        // This binding sets no adapter or layout manager on either list.
        this.fasterList = (RecyclerView) bindings[11];
        this.recommendLayout = (LinearLayout) bindings[12];
        this.recommendList = (RecyclerView) bindings[13];
        setRootTag(root);
        // Schedules the first pass and replaces the initial -1 with bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True for every id, with nothing stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable is ever registered, so nothing can report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentTreasureBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with the default fragment_treasure variant is accepted; anything else
        // throws with the tag it found.
        if (!"layout/fragment_treasure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTreasureBinding(bindingComponent, view);
    }
}
