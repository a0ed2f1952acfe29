/*
 * Binds the recommend fragment's layout to a Recommend model and shows or hides three sections
 * according to whether its activitor, faster and productList lists are empty. setRecommend
 * registers the model as observed field 0, so later model notifications reach onRecommendChanged.
 * That method turns each field id into a dirty bit: 0x1 for the whole model, 0x2 for faster, 0x4
 * for activitor and 0x8 for productList, while invalidateAll sets 0x10. executeBindings copies and
 * clears those bits, then reads and tests only the lists whose own bit, or the whole-model or
 * full-refresh bit, is set, and applies GONE or VISIBLE to the matching views.
 */
package com.syrebex.yzc.databinding;

import android.databinding.ViewDataBinding;

import com.syrebex.yzc.R;
import com.syrebex.yzc.model.Recommend;
import com.syrebex.yzc.util.StringUtils;

import java.util.List;

public class FragmentRecommendBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids start at slot 10 because slots 0 to 9 hold the root and the views found by their
        // binding tags, which the constructor reads and then clears.
        sViewsWithIds.put(R.id.id_rl_content, 10);
        sViewsWithIds.put(R.id.id_pcfl_recommend, 11);
        sViewsWithIds.put(R.id.id_sv_index, 12);
        sViewsWithIds.put(R.id.id_layout_content, 13);
        sViewsWithIds.put(R.id.layout_banner, 14);
        sViewsWithIds.put(R.id.id_banner, 15);
        sViewsWithIds.put(R.id.layout_unlogin, 16);
        sViewsWithIds.put(R.id.iv_slogan, 17);
        sViewsWithIds.put(R.id.layout_login, 18);
        sViewsWithIds.put(R.id.id_rl_notice, 19);
        sViewsWithIds.put(R.id.id_iv_sound, 20);
        sViewsWithIds.put(R.id.id_ll_close, 21);
        sViewsWithIds.put(R.id.id_vf_notice, 22);
        sViewsWithIds.put(R.id.rv_faster, 23);
        sViewsWithIds.put(R.id.rv_activitor, 24);
        sViewsWithIds.put(R.id.id_rv_product_other, 25);
        sViewsWithIds.put(R.id.tv_qie, 26);
        sViewsWithIds.put(R.id.id_ll_bottom, 27);
        sViewsWithIds.put(R.id.layout_search, 28);
        sViewsWithIds.put(R.id.view_search_bg, 29);
        sViewsWithIds.put(R.id.iv_search, 30);
        sViewsWithIds.put(R.id.iv_kf, 31);
    }
    // views
    public final com.syrebex.yzc.view.banner.Banner banner;
    public final android.widget.ImageView soundIcon;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.LinearLayout productLayout;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.RelativeLayout closeLayout;
    public final com.syrebex.yzc.view.MultipleStatusView statusView;
    public final com.syrebex.yzc.third.ptr.PtrFrameLayout refreshLayout;
    public final android.widget.RelativeLayout contentRelativeLayout;
    public final android.widget.RelativeLayout noticeLayout;
    public final android.support.v7.widget.RecyclerView productOtherRecycler;
    public final com.syrebex.yzc.view.scrollview.DyScrollView scrollView;
    public final android.widget.ViewFlipper noticeFlipper;
    public final android.widget.ImageView kefuIcon;
    public final android.widget.ImageView searchIcon;
    public final android.widget.ImageView sloganIcon;
    public final android.widget.RelativeLayout bannerLayout;
    public final android.widget.LinearLayout loginLayout;
    public final android.widget.RelativeLayout promoLayout;
    public final android.widget.RelativeLayout searchLayout;
    public final android.widget.LinearLayout unloginLayout;
    /**
     * Private section views whose visibility is set only in executeBindings.
     */
    private final android.widget.RelativeLayout fasterLayout;
    private final android.widget.LinearLayout activitorLayout;
    private final android.view.View activitorDivider;
    private final android.widget.RelativeLayout activitorContentLayout;
    private final android.widget.LinearLayout productTitleLayout;
    private final android.view.View productDivider;
    private final android.widget.RelativeLayout productListLayout;
    public final android.support.v7.widget.RecyclerView activitorRecycler;
    public final android.support.v7.widget.RecyclerView fasterRecycler;
    public final android.widget.TextView qieText;
    public final android.view.View searchBgView;
    // variables
    private Recommend mRecommend;

    /**
     * All bits set, so hasPendingBindings is true even before invalidateAll stores 0x10.
     */
    private long mDirtyFlags = -1;

    public FragmentRecommendBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed local field, slot 0, which setRecommend fills with the model.
        super(bindingComponent, root, 1);
        // 32 slots: 0 to 9 for the tagged views and 10 to 31 for the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.banner = (com.syrebex.yzc.view.banner.Banner) bindings[15];
        this.soundIcon = (android.widget.ImageView) bindings[20];
        this.contentLayout = (android.widget.RelativeLayout) bindings[13];
        this.productLayout = (android.widget.LinearLayout) bindings[8];
        // Clears the binding tag on each tagged view once it is mapped; the same holds for the
        // tagged views below.
        this.productLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[27];
        this.closeLayout = (android.widget.RelativeLayout) bindings[21];
        this.statusView = (com.syrebex.yzc.view.MultipleStatusView) bindings[0];
        this.statusView.setTag(null);
        this.refreshLayout = (com.syrebex.yzc.third.ptr.PtrFrameLayout) bindings[11];
        this.contentRelativeLayout = (android.widget.RelativeLayout) bindings[10];
        this.noticeLayout = (android.widget.RelativeLayout) bindings[19];
        this.productOtherRecycler = (android.support.v7.widget.RecyclerView) bindings[25];
        this.scrollView = (com.syrebex.yzc.view.scrollview.DyScrollView) bindings[12];
        this.noticeFlipper = (android.widget.ViewFlipper) bindings[22];
        this.kefuIcon = (android.widget.ImageView) bindings[31];
        this.searchIcon = (android.widget.ImageView) bindings[30];
        this.sloganIcon = (android.widget.ImageView) bindings[17];
        this.bannerLayout = (android.widget.RelativeLayout) bindings[14];
        this.loginLayout = (android.widget.LinearLayout) bindings[18];
        this.promoLayout = (android.widget.RelativeLayout) bindings[9];
        this.promoLayout.setTag(null);
        this.searchLayout = (android.widget.RelativeLayout) bindings[28];
        this.unloginLayout = (android.widget.LinearLayout) bindings[16];
        this.fasterLayout = (android.widget.RelativeLayout) bindings[1];
        this.fasterLayout.setTag(null);
        this.activitorLayout = (android.widget.LinearLayout) bindings[2];
        this.activitorLayout.setTag(null);
        this.activitorDivider = (android.view.View) bindings[3];
        this.activitorDivider.setTag(null);
        this.activitorContentLayout = (android.widget.RelativeLayout) bindings[4];
        this.activitorContentLayout.setTag(null);
        this.productTitleLayout = (android.widget.LinearLayout) bindings[5];
        this.productTitleLayout.setTag(null);
        this.productDivider = (android.view.View) bindings[6];
        this.productDivider.setTag(null);
        this.productListLayout = (android.widget.RelativeLayout) bindings[7];
        this.productListLayout.setTag(null);
        this.activitorRecycler = (android.support.v7.widget.RecyclerView) bindings[24];
        this.fasterRecycler = (android.support.v7.widget.RecyclerView) bindings[23];
        this.qieText = (android.widget.TextView) bindings[26];
        this.searchBgView = (android.view.View) bindings[29];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every mask tested in executeBindings includes it,
                // so a full refresh rereads all three lists and hides promoLayout.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 83 is the id this class uses for the recommend variable, the same one sent through
        // notifyPropertyChanged in setRecommend; any other id returns false.
        if (83 == variableId) {
            setRecommend((Recommend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; the three lists are then taken as null in the next pass.
     */
    public void setRecommend(Recommend Recommend) {
        // Moves observation from the previous model to this one before storing it, so
        // notifications from an old model no longer mark this binding dirty.
        updateRegistration(0, Recommend);
        this.mRecommend = Recommend;
        synchronized(this) {
            // 0x1 falls inside all three masks, so replacing the model rereads every list on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        // Schedules executeBindings instead of running it at once, so several changes in a row
        // cost a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onRecommendChanged((Recommend) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a field id reported by the model into one dirty bit; an id not listed returns false
     * and schedules nothing.
     */
    private boolean onRecommendChanged(Recommend Recommend, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for the model as a whole, so it uses the same bit as setRecommend.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // faster list
            case 34: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // activitor list
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // product list
            case 76: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
            // Reading and clearing under the lock means a notification arriving mid-pass sets
            // fresh bits and is kept for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Each visibility starts at 0, which equals View.VISIBLE, and is applied only where the
        // same mask has just recomputed it.
        int recommendActivitorIsEmptyViewGONEViewVISIBLE = 0;
        boolean recommendActivitorIsEmpty = false;
        List recommendActivitor = null;
        List recommendFaster = null;
        List recommendProductList = null;
        int recommendFasterIsEmptyViewGONEViewVISIBLE = 0;
        int recommendProductListIsEmptyViewGONEViewVISIBLE = 0;
        // Read once into a local, so the whole pass works on one model even if setRecommend runs
        // meanwhile.
        com.syrebex.yzc.model.Recommend recommend = mRecommend;
        boolean recommendFasterIsEmpty = false;
        boolean recommendProductListIsEmpty = false;

        if ((dirtyFlags & 0x10L) != 0) {
                dirtyFlags |= 0x800L;
        }
        // 0x1f is the union of the five input bits; when none of them is set, all three lists are
        // skipped and every later test fails as well.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 = 0x10 | 0x4 | 0x1, so activitor is reread on a full refresh, on a model
            // replacement or on its own change.
            if ((dirtyFlags & 0x15L) != 0) {
                // With no model, the list stays null and is handed to StringUtils.isListEmpty as
                // it is.
                if (recommend != null) {
                    // read recommend.activitor
                    recommendActivitor = recommend.getActivitor();
                }
                recommendActivitorIsEmpty = StringUtils.isListEmpty(recommendActivitor);
                if(recommendActivitorIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // an empty list hides its section
                recommendActivitorIsEmptyViewGONEViewVISIBLE = ((recommendActivitorIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x19 = 0x10 | 0x8 | 0x1 selects the productList inputs.
            if ((dirtyFlags & 0x19L) != 0) {
                if (recommend != null) {
                    // read recommend.productList
                    recommendProductList = recommend.getProductList();
                }
                recommendProductListIsEmpty = StringUtils.isListEmpty(recommendProductList);
                if(recommendProductListIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                recommendProductListIsEmptyViewGONEViewVISIBLE = ((recommendProductListIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x13 = 0x10 | 0x2 | 0x1 selects the faster inputs.
            if ((dirtyFlags & 0x13L) != 0) {
                if (recommend != null) {
                    // read recommend.faster
                    recommendFaster = recommend.getFaster();
                }
                recommendFasterIsEmpty = StringUtils.isListEmpty(recommendFaster);
                if(recommendFasterIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                recommendFasterIsEmptyViewGONEViewVISIBLE = ((recommendFasterIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The four product views share one visibility, so an empty productList hides the outer
        // layout, title, divider and list together.
        if ((dirtyFlags & 0x19L) != 0) {
            this.productLayout.setVisibility(recommendProductListIsEmptyViewGONEViewVISIBLE);
            this.productTitleLayout.setVisibility(recommendProductListIsEmptyViewGONEViewVISIBLE);
            this.productDivider.setVisibility(recommendProductListIsEmptyViewGONEViewVISIBLE);
            this.productListLayout.setVisibility(recommendProductListIsEmptyViewGONEViewVISIBLE);
        }
        // Only on a full refresh: promoLayout is set to GONE, and no model field changes it
        // afterwards.
        if ((dirtyFlags & 0x10L) != 0) {
            this.promoLayout.setVisibility(android.view.View.GONE);
        }
        // Same mask as the faster read above, so the value applied is the one just computed from
        // the list.
        if ((dirtyFlags & 0x13L) != 0) {
            this.fasterLayout.setVisibility(recommendFasterIsEmptyViewGONEViewVISIBLE);
        }
        // The three activitor views are toggled together, using the mask under which their list
        // was read.
        if ((dirtyFlags & 0x15L) != 0) {
            this.activitorLayout.setVisibility(recommendActivitorIsEmptyViewGONEViewVISIBLE);
            this.activitorDivider.setVisibility(recommendActivitorIsEmptyViewGONEViewVISIBLE);
            this.activitorContentLayout.setVisibility(recommendActivitorIsEmptyViewGONEViewVISIBLE);
        }
    }
    public static FragmentRecommendBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's root tag.
        if (!"layout/fragment_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecommendBinding(bindingComponent, view);
    }
}
