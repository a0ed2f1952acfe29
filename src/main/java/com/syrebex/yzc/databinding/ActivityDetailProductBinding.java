/*
 * Binds a Product to the product detail screen and keeps the views in step with the product's
 * observable fields. The constructor maps the inflated view tree into typed fields and schedules a
 * first pass. After that, setProduct and onFieldChange record each change as a bit in mDirtyFlags.
 * executeBindings then takes and clears those bits, recomputes only the texts and visibilities
 * whose bits are set, and writes them to the views. Bit 0x200 is set by invalidateAll and forces
 * every expression to be recomputed, including the header visibility taken from a static config
 * flag, while the included top bar is invalidated, queried and executed alongside this binding.
 */
package com.syrebex.yzc.databinding;

import android.view.View;

import com.syrebex.yzc.model.Product;

public class ActivityDetailProductBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes the one included layout, keyed by the index of the view that contains it.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views without binding expressions to their slots, 13 to 30, so
     * mapBindings can find them by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 31 equals the slot count passed to mapBindings in the constructor, and the
        // two must agree.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(31);
        // The included top bar sits inside view index 0, the root layout, and takes binding
        // slot 12.
        sIncludes.setIncludes(0,
            new String[] {"include_top_bar"},
            new int[] {12},
            new int[] {com.syrebex.yzc.R.layout.include_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_msv_content, 13);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_rl_content, 14);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_ll_btns, 15);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_ll_collect, 16);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_iv_collect, 17);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_tv_collect, 18);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_ll_files, 19);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_rl_buy, 20);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_tv_buy, 21);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_pcfl_detail, 22);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_sv_detail, 23);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_ll_content, 24);
        sViewsWithIds.put(com.syrebex.yzc.R.id.rv_yield, 25);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_pl_progress, 26);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_iv_activity, 27);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_psts_detail, 28);
        sViewsWithIds.put(com.syrebex.yzc.R.id.id_vp_detail, 29);
        sViewsWithIds.put(com.syrebex.yzc.R.id.iv_copy, 30);
    }
    /**
     * The currently bound product. It may be null, in which case every getter read below is
     * skipped and the locals keep their defaults.
     */
    private Product mProduct;
    public final com.syrebex.yzc.databinding.IncludeTopBarBinding includeTopBar;
    public final android.widget.ImageView ivActivity;
    public final android.widget.ImageView ivCollect;
    public final android.widget.LinearLayout llBtns;
    public final android.widget.LinearLayout llCollect;
    public final android.widget.LinearLayout llContent;
    public final android.widget.LinearLayout llFiles;
    public final com.syrebex.yzc.view.MultipleStatusView msvContent;
    public final com.syrebex.yzc.third.ptr.PtrFrameLayout pcflDetail;
    public final com.syrebex.yzc.view.PercentageLine plProgress;
    public final com.syrebex.yzc.view.PagerSlidingTabStrip pstsDetail;
    public final android.widget.RelativeLayout priceLayout;
    public final android.widget.RelativeLayout headerLayout;
    public final com.syrebex.yzc.view.layout.EnableChangedRelativeLayout rlBuy;
    public final android.widget.RelativeLayout rlContent;
    public final android.widget.ScrollView svDetail;
    public final android.widget.TextView tvPrice;
    public final android.widget.TextView tvBuy;
    public final android.widget.TextView tvCollect;
    public final com.syrebex.yzc.view.IndexProductViewPager vpDetail;
    public final android.widget.ImageView ivCopy;
    public final android.widget.LinearLayout llTags;
    /**
     * Slots 0 to 11 hold the views that carry binding expressions; executeBindings writes to them
     * through these fields.
     */
    private final android.widget.LinearLayout llRoot;
    private final android.widget.TextView tvTag1;
    private final android.widget.TextView tvTag2;
    private final android.widget.TextView tvTag3;
    private final android.widget.TextView tvTag4;
    private final android.widget.LinearLayout llSchedule;
    private final android.widget.TextView tvSchedule;
    private final android.widget.TextView tvSpeed;
    public final android.support.v7.widget.RecyclerView rvYield;
    /**
     * One bit per reason to rebind: 0x1 product replaced or wholly changed, 0x2 top bar, 0x4 to
     * 0x20 tag1 to tag4, 0x40 schedule, 0x80 productSpeed, 0x100 currencyPriceStr, 0x200 full
     * invalidation. The initial -1 is replaced by 0x200 when the constructor calls invalidateAll,
     * and every read or write is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityDetailProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots this binding listens on: slot 0 for the product
        // and slot 1 for the top bar, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree once and returns 31 slots: expression views by their binding tag,
        // the views in sViewsWithIds by id, and the included binding at slot 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.includeTopBar = (com.syrebex.yzc.databinding.IncludeTopBarBinding) bindings[12];
        // Marks the included binding as a child of this one; invalidateAll, hasPendingBindings and
        // executeBindings below also reach into it.
        setContainedBinding(this.includeTopBar);
        this.ivActivity = (android.widget.ImageView) bindings[27];
        this.ivCollect = (android.widget.ImageView) bindings[17];
        this.llBtns = (android.widget.LinearLayout) bindings[15];
        this.llCollect = (android.widget.LinearLayout) bindings[16];
        this.llContent = (android.widget.LinearLayout) bindings[24];
        this.llFiles = (android.widget.LinearLayout) bindings[19];
        this.msvContent = (com.syrebex.yzc.view.MultipleStatusView) bindings[13];
        this.pcflDetail = (com.syrebex.yzc.third.ptr.PtrFrameLayout) bindings[22];
        this.plProgress = (com.syrebex.yzc.view.PercentageLine) bindings[26];
        this.pstsDetail = (com.syrebex.yzc.view.PagerSlidingTabStrip) bindings[28];
        this.priceLayout = (android.widget.RelativeLayout) bindings[10];
        // Clears the binding marker the layout left in the tag; every expression-bound view below
        // is treated the same way, including the root at slot 0.
        this.priceLayout.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.rlBuy = (com.syrebex.yzc.view.layout.EnableChangedRelativeLayout) bindings[20];
        this.rlContent = (android.widget.RelativeLayout) bindings[14];
        this.svDetail = (android.widget.ScrollView) bindings[23];
        this.tvPrice = (android.widget.TextView) bindings[11];
        this.tvPrice.setTag(null);
        this.tvBuy = (android.widget.TextView) bindings[21];
        this.tvCollect = (android.widget.TextView) bindings[18];
        this.vpDetail = (com.syrebex.yzc.view.IndexProductViewPager) bindings[29];
        this.ivCopy = (android.widget.ImageView) bindings[30];
        this.llTags = (android.widget.LinearLayout) bindings[2];
        this.llTags.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvTag1 = (android.widget.TextView) bindings[3];
        this.tvTag1.setTag(null);
        this.tvTag2 = (android.widget.TextView) bindings[4];
        this.tvTag2.setTag(null);
        this.tvTag3 = (android.widget.TextView) bindings[5];
        this.tvTag3.setTag(null);
        this.tvTag4 = (android.widget.TextView) bindings[6];
        this.tvTag4.setTag(null);
        this.llSchedule = (android.widget.LinearLayout) bindings[7];
        this.llSchedule.setTag(null);
        this.tvSchedule = (android.widget.TextView) bindings[8];
        this.tvSchedule.setTag(null);
        this.tvSpeed = (android.widget.TextView) bindings[9];
        this.tvSpeed.setTag(null);
        this.rvYield = (android.support.v7.widget.RecyclerView) bindings[25];
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full pass; no value reaches the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because every mask tested in
                // executeBindings includes 0x200 (for example 0x205 for tag1 or 0x301 for the
                // price), so all views are recomputed.
                mDirtyFlags = 0x200L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0x2 from the top bar, which no view mask uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar also counts, so true can be returned even when this
        // binding's own bits are all clear.
        if (includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stays true only for id 74; any other id returns false, telling the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // variable id of "product"
        if (74 == variableId) {
            setProduct((Product) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProduct(Product Product) {
        // Moves the listener in slot 0 to the new product, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Product);
        this.mProduct = Product;
        synchronized(this) {
            // Bit 0x1 is part of every product mask, so all product-derived views are recomputed;
            // headerLayout is not, because its mask is 0x200 alone.
            mDirtyFlags |= 0x1L;
        }
        // Announces that property 74, the product, changed; the views themselves are updated only
        // by the rebind requested next.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot: 0 is the product and 1 the top bar. Returning true tells the base class
        // that the change needs a rebind; false means it can be ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((Product) object, fieldId);
            case 1 :
                return onChangeTopBar((com.syrebex.yzc.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduct(Product Product, int fieldId) {
        // Field id 0 means any property may have changed, so it sets 0x1, the same bit setProduct
        // uses, which refreshes every product view.
        if (fieldId == 0) {
            // whole object
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 104) {
            // product.tag1
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 105) {
            // product.tag2
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 106) {
            // product.tag3
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 107) {
            // product.tag4
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 89) {
            // product.schedule
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 79) {
            // product.productSpeed
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // product.currencyPriceStr
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Other product properties are not shown on this screen, so no bit is set and the change
        // is ignored.
        return false;
    }
    private boolean onChangeTopBar(com.syrebex.yzc.databinding.IncludeTopBarBinding TopBar, int fieldId) {
        // Only a whole-object change is tracked. It sets 0x2, which no view mask below tests, so
        // it only counts toward hasPendingBindings and the rebind this return triggers.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while views are
            // being written then sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on one product even if setProduct runs
        // at the same time.
        com.syrebex.yzc.model.Product product = mProduct;
        java.lang.String productSpeed = null;
        java.lang.String tag1 = null;
        int tag1Visibility = 0;
        java.lang.String tag2 = null;
        int tag2Visibility = 0;
        java.lang.String tag3 = null;
        int tag3Visibility = 0;
        java.lang.String tag4 = null;
        int tag4Visibility = 0;
        java.math.BigDecimal schedule = null;
        java.lang.String scheduleText = null;
        int scheduleVisibility = 0;
        java.lang.String currencyPriceStr = null;
        int priceVisibility = 0;
        boolean hasNoTag = false;
        int tagsVisibility = 0;
        boolean appConfigHideIntent = false;
        int headerLayoutVisibility = 0;

        // 0x3fd covers every bit from 0x1 to 0x200 except 0x2, so a pass triggered only by the top
        // bar skips all product reads.
        if ((dirtyFlags & 0x3fdL) != 0) {
            // Example: after a tag1 change dirtyFlags is 0x4. Then 0x4 & 0x205 is nonzero and tag1
            // is reread, while 0x4 & 0x209 is zero and tag2 is left alone.
            if ((dirtyFlags & 0x205L) != 0) {
                    if (product != null) {
                        // read product.tag1
                        tag1 = product.getTag1();
                    }
                    // read com.syrebex.yzc.util.StringUtils.isEmpty(product.tag1)
                    boolean tag1Empty = com.syrebex.yzc.util.StringUtils.isEmpty(tag1);
                // The bits from 0x400 upward set here and in the blocks below go only into the
                // local copy, after mDirtyFlags was cleared, and no later mask in this method
                // tests them, so they never carry into another pass.
                if((dirtyFlags & 0x205L) != 0) {
                    if(tag1Empty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read com.syrebex.yzc.util.StringUtils.isEmpty(product.tag1) ? View.GONE : View.VISIBLE
                    tag1Visibility = ((tag1Empty) ? (View.GONE) : (View.VISIBLE));
            }
            // The price is the one case where a null check, not StringUtils.isEmpty, decides
            // visibility, so an empty string keeps priceLayout visible with blank text.
            if ((dirtyFlags & 0x301L) != 0) {


                if (product != null) {
                    // read product.currencyPriceStr
                    currencyPriceStr = product.getCurrencyPriceStr();
                }


                // read product.currencyPriceStr == null
                boolean currencyPriceStrNull = (currencyPriceStr == null);
                if((dirtyFlags & 0x301L) != 0) {
                    if(currencyPriceStrNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read product.currencyPriceStr == null ? View.GONE : View.VISIBLE
                priceVisibility = ((currencyPriceStrNull) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x209L) != 0) {


                if (product != null) {
                    // read product.tag2
                    tag2 = product.getTag2();
                }


                // read com.syrebex.yzc.util.StringUtils.isEmpty(product.tag2)
                boolean tag2Empty = com.syrebex.yzc.util.StringUtils.isEmpty(tag2);
                if((dirtyFlags & 0x209L) != 0) {
                    if(tag2Empty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read com.syrebex.yzc.util.StringUtils.isEmpty(product.tag2) ? View.GONE : View.VISIBLE
                tag2Visibility = ((tag2Empty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x211L) != 0) {


                if (product != null) {
                    // read product.tag3
                    tag3 = product.getTag3();
                }


                // read com.syrebex.yzc.util.StringUtils.isEmpty(product.tag3)
                boolean tag3Empty = com.syrebex.yzc.util.StringUtils.isEmpty(tag3);
                if((dirtyFlags & 0x211L) != 0) {
                    if(tag3Empty) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read com.syrebex.yzc.util.StringUtils.isEmpty(product.tag3) ? View.GONE : View.VISIBLE
                tag3Visibility = ((tag3Empty) ? (View.GONE) : (View.VISIBLE));
            }
            // The speed text has no visibility rule; with a null product, productSpeed stays null
            // and that null is passed to setText.
            if ((dirtyFlags & 0x281L) != 0) {


                if (product != null) {
                    // read product.productSpeed
                    productSpeed = product.getProductSpeed();
                }
            }
            // hasNoTag stays false when the product is null, so llTags is shown; each tag's own
            // visibility then comes from StringUtils.isEmpty on a null value.
            if ((dirtyFlags & 0x201L) != 0) {


                    if (product != null) {
                        // read product.hasNoTag
                        hasNoTag = product.hasNoTag();
                    }
                if((dirtyFlags & 0x201L) != 0) {
                    if(hasNoTag) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read product.hasNoTag ? View.GONE : View.VISIBLE
                    tagsVisibility = ((hasNoTag) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x221L) != 0) {


                if (product != null) {
                    // read product.tag4
                    tag4 = product.getTag4();
                }


                // read com.syrebex.yzc.util.StringUtils.isEmpty(product.tag4)
                boolean tag4Empty = com.syrebex.yzc.util.StringUtils.isEmpty(tag4);
                if((dirtyFlags & 0x221L) != 0) {
                    if(tag4Empty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read com.syrebex.yzc.util.StringUtils.isEmpty(product.tag4) ? View.GONE : View.VISIBLE
                tag4Visibility = ((tag4Empty) ? (View.GONE) : (View.VISIBLE));
            }
            // One read of schedule feeds two outputs: the percent text for tvSchedule and the
            // visibility of llSchedule.
            if ((dirtyFlags & 0x241L) != 0) {
                if (product != null) {
                    // read product.schedule
                    schedule = product.getSchedule();
                }
                // read com.syrebex.yzc.util.StringUtils.formatFixedScale(product.schedule, 0)
                java.lang.String formattedSchedule = com.syrebex.yzc.util.StringUtils.formatFixedScale(schedule, 0);

                // read product.schedule == null
                boolean scheduleNull = (schedule == null);
                if((dirtyFlags & 0x241L) != 0) {
                    if(scheduleNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read (com.syrebex.yzc.util.StringUtils.formatFixedScale(product.schedule, 0))+("%")
                scheduleText = (formattedSchedule) + ("%");


                // read product.schedule == null ? View.GONE : View.VISIBLE
                scheduleVisibility = ((scheduleNull) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // AppConfig.hideIntent is read only when 0x200 is set, through invalidateAll. A later change
        // to the static flag does not move headerLayout until invalidateAll runs again.
        if ((dirtyFlags & 0x200L) != 0) {
            // read AppConfig.hideIntent
            appConfigHideIntent = com.syrebex.yzc.common.AppConfig.hideIntent;
            if((dirtyFlags & 0x200L) != 0) {
                if(appConfigHideIntent) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


            // read AppConfig.hideIntent ? View.GONE : View.VISIBLE
            headerLayoutVisibility = ((appConfigHideIntent) ? (View.GONE) : (View.VISIBLE));
        }
        // The write phase repeats the masks used above, so each view is written only when a value
        // it shows was recomputed in this pass.
        if ((dirtyFlags & 0x301L) != 0) {
            this.priceLayout.setVisibility(priceVisibility);
            // The text is written even when priceLayout is set to GONE in the same step.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, currencyPriceStr);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            this.headerLayout.setVisibility(headerLayoutVisibility);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.llTags.setVisibility(tagsVisibility);
        }
        // Text and visibility are written together, so a tag set to GONE still receives its text,
        // possibly null.
        if ((dirtyFlags & 0x205L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag1, tag1);
            this.tvTag1.setVisibility(tag1Visibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag2, tag2);
            this.tvTag2.setVisibility(tag2Visibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag3, tag3);
            this.tvTag3.setVisibility(tag3Visibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag4, tag4);
            this.tvTag4.setVisibility(tag4Visibility);
        }
        // Example: with a non-null schedule, a schedule change sets 0x40, and 0x40 & 0x241 is
        // nonzero, so both the container visibility and the text are refreshed here.
        if ((dirtyFlags & 0x241L) != 0) {
            this.llSchedule.setVisibility(scheduleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchedule, scheduleText);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpeed, productSpeed);
        }
        // Runs the top bar's own pending bindings after this binding's views, on every pass,
        // whichever bits were set.
        executeBindingsOn(includeTopBar);
    }

    public static ActivityDetailProductBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must still carry the layout's marker tag; any other tag, including null, throws
        // before a binding is built.
        if (!"layout/activity_detail_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor sets the root's tag to null, so a second bind on the same root fails the
        // check above.
        return new ActivityDetailProductBinding(bindingComponent, view);
    }
}
