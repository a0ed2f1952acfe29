/*
 * Binds a product-detail screen. Beyond casting 46 mapped views into fields, it computes text and
 * visibility for a header block from one Product variable and two AppConfig statics, and relays
 * work to two nested includes. setProduct, or a property change on the registered product, sets
 * bits in mDirtyFlags, and requestRebind schedules executeBindings. That pass snapshots the bits,
 * recomputes only the values whose mask they hit, and writes only those views; whatever
 * StringUtils reports empty turns its view GONE. The pass ends by running the top-bar and dianping
 * child bindings, after the dianping child has received its new text.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.StringUtils;

import java.util.List;

public class ProductDetailBinding2 extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Forty-six slots: the root at 0, views with bound expressions at 1 to 16, the two
        // includes at 17 and 18, and id-mapped views at 19 to 45.
        sIncludes =new ViewDataBinding.IncludedLayouts(46);
        // The dianping include sits inside slot 2, the llDianping container, while the top bar
        // sits directly in the root; both are stored as child bindings rather than views.
        sIncludes.setIncludes(2, new String[]{"include_dianping"}, new int[]{18}, new int[]{R.layout.include_dianping});
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{17}, new int[]{R.layout.include_top_bar});
        sViewsWithIds =new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 19);
        sViewsWithIds.put(R.id.id_rl_content, 20);
        sViewsWithIds.put(R.id.id_ll_collect, 21);
        sViewsWithIds.put(R.id.id_iv_collect, 22);
        sViewsWithIds.put(R.id.id_tv_collect, 23);
        sViewsWithIds.put(R.id.id_ll_appoint, 24);
        sViewsWithIds.put(R.id.id_rl_buy, 25);
        sViewsWithIds.put(R.id.id_tv_buy, 26);
        sViewsWithIds.put(R.id.id_pcfl_detail, 27);
        sViewsWithIds.put(R.id.id_sv_detail, 28);
        sViewsWithIds.put(R.id.id_ll_content, 29);
        sViewsWithIds.put(R.id.iv_arrow_dianping, 30);
        sViewsWithIds.put(R.id.rv_yield, 31);
        sViewsWithIds.put(R.id.ps_holder, 32);
        sViewsWithIds.put(R.id.layout_basic, 33);
        sViewsWithIds.put(R.id.rv_basic, 34);
        sViewsWithIds.put(R.id.layout_detail, 35);
        sViewsWithIds.put(R.id.rv_detail, 36);
        sViewsWithIds.put(R.id.layout_file, 37);
        sViewsWithIds.put(R.id.rv_file, 38);
        sViewsWithIds.put(R.id.layout_real, 39);
        sViewsWithIds.put(R.id.layout_l, 40);
        sViewsWithIds.put(R.id.tv_l, 41);
        sViewsWithIds.put(R.id.line_l, 42);
        sViewsWithIds.put(R.id.layout_r, 43);
        sViewsWithIds.put(R.id.tv_r, 44);
        sViewsWithIds.put(R.id.line_r, 45);
    }
    // views
    public final IncludeTopBarBinding topBar;
    public final com.syrebex.yzc.view.layout.EnableChangedRelativeLayout rlBuy;
    public final TextView tvBuy;
    public final android.widget.RelativeLayout rlAppoint;
    public final RecyclerView rvYield;
    public final TextView tvCollect;
    public final android.widget.ImageView ivCollect;
    public final com.syrebex.yzc.view.scrollview.DyScrollView svDetail;
    public final android.widget.RelativeLayout rlContent;
    public final com.syrebex.yzc.view.MultipleStatusView msvContent;
    public final android.widget.RelativeLayout rlCollect;
    public final android.widget.RelativeLayout layoutFile;
    public final IncludeDianpingBinding dianping;
    public final com.syrebex.yzc.third.ptr.PtrFrameLayout pcflDetail;
    public final RecyclerView rvDetail;
    public final android.widget.TextView tvR;
    public final android.widget.RelativeLayout layoutDetail;
    public final android.widget.RelativeLayout layoutR;
    public final android.widget.RelativeLayout layoutBasic;
    public final RecyclerView rvFile;
    public final android.widget.LinearLayout layoutReal;
    public final android.widget.TextView tvL;
    public final android.view.View lineL;
    public final android.widget.RelativeLayout layoutL;
    public final android.view.View lineR;
    public final RecyclerView rvBasic;
    public final android.view.View psHolder;
    public final android.widget.ImageView ivArrowDianping;
    public final LinearLayout llContent;
    public final RelativeLayout headerLayout;
    public final LinearLayout llDianping;
    public final LinearLayout llTags;
    public final RecyclerView rvTags;
    public final TextView tvSpeed;
    private final LinearLayout llRoot;
    private final View viewSpeedTop;
    private final View viewTagLine;
    private final View viewAppendLine;
    private final RelativeLayout rlAppend;
    private final TextView tvAppend;
    private final TextView tvCategory;
    private final TextView tvAccountId;
    private final TextView tvTag1;
    private final TextView tvTag2;
    private final TextView tvTag3;
    private final TextView tvTag4;
    // variables
    private Product mProduct;

    /**
     * Bit layout: 0x1 means the product was replaced or fully changed, 0x2 the top bar, 0x4
     * dianping, 0x8 to 0x40 tag1 to tag4, 0x80 productSpeed and 0x100 a full invalidation. Bits
     * from 0x200 up are set only on the local copy inside executeBindings. The initial -1 is
     * replaced by 0x100 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ProductDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Three observed slots, matching the local field ids 0, 1 and 2 that onFieldChange
        // dispatches to the product, the top bar and dianping.
        super(bindingComponent, root, 3);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        this.topBar = (IncludeTopBarBinding) bindings[17];
        setContainedBinding(this.topBar);
        this.ivCollect = (android.widget.ImageView) bindings[22];
        this.rlAppoint = (android.widget.RelativeLayout) bindings[24];
        this.rlCollect = (android.widget.RelativeLayout) bindings[21];
        this.llContent = (android.widget.LinearLayout) bindings[29];
        this.msvContent = (com.syrebex.yzc.view.MultipleStatusView) bindings[19];
        this.pcflDetail = (com.syrebex.yzc.third.ptr.PtrFrameLayout) bindings[27];
        // Views at slots 1 to 16 have their layout tags cleared once mapBindings has used those
        // tags to locate them.
        this.headerLayout = (android.widget.RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.rlBuy = (com.syrebex.yzc.view.layout.EnableChangedRelativeLayout) bindings[25];
        this.rlContent = (android.widget.RelativeLayout) bindings[20];
        this.svDetail = (com.syrebex.yzc.view.scrollview.DyScrollView) bindings[28];
        this.tvBuy = (android.widget.TextView) bindings[26];
        this.tvCollect = (android.widget.TextView) bindings[23];
        this.dianping = (IncludeDianpingBinding) bindings[18];
        setContainedBinding(this.dianping);
        this.ivArrowDianping = (android.widget.ImageView) bindings[30];
        this.layoutBasic = (android.widget.RelativeLayout) bindings[33];
        this.layoutDetail = (android.widget.RelativeLayout) bindings[35];
        this.llDianping = (LinearLayout) bindings[2];
        this.llDianping.setTag(null);
        this.layoutFile = (android.widget.RelativeLayout) bindings[37];
        this.layoutL = (android.widget.RelativeLayout) bindings[40];
        this.layoutR = (android.widget.RelativeLayout) bindings[43];
        this.layoutReal = (android.widget.LinearLayout) bindings[39];
        this.llTags = (LinearLayout) bindings[5];
        this.llTags.setTag(null);
        this.lineL = (android.view.View) bindings[42];
        this.lineR = (android.view.View) bindings[45];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.psHolder = (android.view.View) bindings[32];
        this.rvBasic = (RecyclerView) bindings[34];
        this.rvDetail = (RecyclerView) bindings[36];
        this.rvFile = (RecyclerView) bindings[38];
        this.rvYield = (RecyclerView) bindings[31];
        this.tvL = (android.widget.TextView) bindings[41];
        this.tvR = (android.widget.TextView) bindings[44];
        this.viewAppendLine = (android.view.View) bindings[14];
        this.viewAppendLine.setTag(null);
        this.viewSpeedTop = (android.view.View) bindings[10];
        this.viewSpeedTop.setTag(null);
        this.viewTagLine = (android.view.View) bindings[12];
        this.viewTagLine.setTag(null);
        this.rlAppend = (android.widget.RelativeLayout) bindings[15];
        this.rlAppend.setTag(null);
        this.rvTags = (RecyclerView) bindings[13];
        this.rvTags.setTag(null);
        this.tvAccountId = (TextView) bindings[4];
        this.tvAccountId.setTag(null);
        this.tvAppend = (TextView) bindings[16];
        this.tvAppend.setTag(null);
        this.tvCategory = (TextView) bindings[3];
        this.tvCategory.setTag(null);
        this.tvSpeed = (TextView) bindings[11];
        this.tvSpeed.setTag(null);
        this.tvTag1 = (TextView) bindings[6];
        this.tvTag1.setTag(null);
        this.tvTag2 = (TextView) bindings[7];
        this.tvTag2.setTag(null);
        this.tvTag3 = (TextView) bindings[8];
        this.tvTag3.setTag(null);
        this.tvTag4 = (TextView) bindings[9];
        this.tvTag4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the 0x100 bit is kept, and every mask tested in executeBindings includes it, so
            // a full invalidation recomputes all product values and rereads AppConfig.
            mDirtyFlags = 0x100L;
        }
        topBar.invalidateAll();
        dianping.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local bit is set or either child still has bindings to run,
        // checking the top bar first.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (dianping.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 74 is the product variable, the same id setProduct passes to notifyPropertyChanged.
        // Any other id returns false, so the caller knows it was not consumed.
        if (74 == variableId) {
            setProduct((Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(Product Product) {
        // Registers the new product under local field id 0, so its later property changes come
        // back through onFieldChange case 0 and set the per-field bits.
        updateRegistration(0, Product);
        this.mProduct = Product;
        // Bit 0x1 is in every product mask, so replacing the product refreshes every tag, speed,
        // tag-list and append view on the next pass. It does not reread AppConfig, which needs
        // 0x100.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        // The rebind is only scheduled; the views change when executeBindings next runs, not
        // within this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the product, 1 the top bar and 2 dianping. An unknown id returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((Product) object, fieldId);
            case 1 :
                return onChangeTopBar((IncludeTopBarBinding) object, fieldId);
            case 2 :
                return onChangeDianping((IncludeDianpingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduct(Product Product, int fieldId) {
        // Field id 0 signals a change to the whole product and maps to the same 0x1 bit as
        // replacing it. The other ids each set one bit, so only that field's views are redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // tag1
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // tag2
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // tag3
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // tag4
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // productSpeed
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // A property change reported under any other field id sets no bit and returns false.
        return false;
    }
    private boolean onChangeTopBar(IncludeTopBarBinding TopBar, int fieldId) {
        // The 0x2 bit set here, like dianping's 0x4, lies outside every mask in executeBindings. A
        // change in either child therefore skips all product work and only reaches
        // executeBindingsOn at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDianping(IncludeDianpingBinding Dianping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during the
            // pass sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass works on the same product instance.
        Product product = mProduct;
        String tag1 = null;
        // Visibility locals start at 0, which equals View.VISIBLE. They only reach a view when
        // their guarding mask was hit and they were recomputed.
        int tag4Visibility = 0;
        String dianpingSpecial = null;
        int speedVisibility = 0;
        int tagsVisibility = 0;
        CharSequence appendDescSpanned = null;
        String tag3 = null;
        int tag2Visibility = 0;
        int dianpingVisibility = 0;
        int appendVisibility = 0;
        int tag1Visibility;
        String categoryLabel;
        int wwjxVisibility;
        String tag2;
        int tag3Visibility;
        String tag4;

        // 0x1f9 is the union of every product-dependent mask: bit 0x1, bits 0x8 to 0x80 and 0x100.
        // A pass triggered only by 0x2 or 0x4 goes straight to the else branch.
        if ((dirtyFlags & 0x1f9L) != 0) {
            // Worked case: a tag3 change leaves dirtyFlags at 0x20. 0x109 & 0x20 is 0, so this
            // block is skipped, only the 0x121 block reads tag3, and only tvTag3 is rewritten.
            if ((dirtyFlags & 0x109L) != 0) {
                if(product != null) {
                    // read product.tag1
                    tag1 = product.getTag1();
                }
                // A null product leaves tag1 null, and the view's visibility then follows whatever
                // StringUtils.isEmpty returns for null.
                boolean tag1Empty = StringUtils.isEmpty(tag1);
                // The high bits set here record which branch each condition took. They go only
                // into the local copy and fall outside every mask tested later, so they steer
                // nothing in this pass.
                if((dirtyFlags & 0x109L) != 0) {
                    if(tag1Empty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // GONE removes the tag view from layout entirely, so an empty tag leaves no gap.
                tag1Visibility = ((tag1Empty) ? (View.GONE) : (View.VISIBLE));
            }
            else {
                // These defaults never reach tvTag1, because its writes below are guarded by the
                // same 0x109 mask that skipped this block.
                tag1Visibility = 0;
                tag1 = null;
            }
            // The category label, the tag-list, append and dianping values all share the 0x101
            // mask. A tag or speed change never recomputes them; only replacing the product or a
            // full invalidation does.
            if ((dirtyFlags & 0x101L) != 0) {
                int categoryId;
                String xiaoyidianping;
                boolean hasNoTag;
                List<String> wwjxArray;
                String appdendDesc;
                // With a null product, hasNoTag is false so llTags stays visible, categoryId 0 is
                // passed to getIncomeLabel, and dianpingSpecial stays null.
                if(product != null) {
                    categoryId = product.getCategoryId();
                    dianpingSpecial = product.dianpingSpecial();
                    wwjxArray = product.getWwjxArray();
                    appdendDesc = product.getAppdendDesc();
                    xiaoyidianping = product.getXiaoyidianping();
                    hasNoTag = product.hasNoTag();
                }
                else {
                    hasNoTag = false;
                    xiaoyidianping = null;
                    appdendDesc = null;
                    wwjxArray = null;
                    categoryId = 0;
                }
                if((dirtyFlags & 0x101L) != 0) {
                    if(hasNoTag) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                categoryLabel = AppUtils.getIncomeLabel(categoryId);
                boolean wwjxEmpty = StringUtils.isListEmpty(wwjxArray);
                // Emptiness is judged on the raw appdendDesc string, not on the converted text
                // that tvAppend shows.
                appendDescSpanned = StringUtils.toSpanned(appdendDesc);
                boolean appendDescEmpty = StringUtils.isEmpty(appdendDesc);
                boolean xiaoyidianpingEmpty = StringUtils.isEmpty(xiaoyidianping);
                // llTags follows hasNoTag independently of the wwjx list, which instead controls
                // rvTags and its divider line.
                tagsVisibility = ((hasNoTag) ? (View.GONE) : (View.VISIBLE));
                if((dirtyFlags & 0x101L) != 0) {
                    if(wwjxEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x101L) != 0) {
                    if(appendDescEmpty) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x101L) != 0) {
                    if(xiaoyidianpingEmpty) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                wwjxVisibility = ((wwjxEmpty) ? (View.GONE) : (View.VISIBLE));
                // One value drives both the append row and its separator line, so the two appear
                // and disappear together.
                appendVisibility = ((appendDescEmpty) ? (View.GONE) : (View.VISIBLE));
                dianpingVisibility = ((xiaoyidianpingEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            else {
                wwjxVisibility = 0;
                categoryLabel = null;
            }
            // Tag2, tag3, tag4 and speed follow the tag1 pattern with their own masks 0x111,
            // 0x121, 0x141 and 0x181. Each mask pairs bit 0x1 and 0x100 with that field's bit.
            if ((dirtyFlags & 0x111L) != 0) {
                if(product != null) {
                    // read product.tag2
                    tag2 = product.getTag2();
                }
                else {
                    tag2 = null;
                }
                boolean tag2Empty = StringUtils.isEmpty(tag2);
                if((dirtyFlags & 0x111L) != 0) {
                    if(tag2Empty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                tag2Visibility = ((tag2Empty) ? (View.GONE) : (View.VISIBLE));
            }
            else {
                tag2 = null;
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if(product != null) {
                    // read product.tag3
                    tag3 = product.getTag3();
                }
                else {
                    tag3 = null;
                }
                boolean tag3Empty = StringUtils.isEmpty(tag3);
                if((dirtyFlags & 0x121L) != 0) {
                    if(tag3Empty) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                tag3Visibility = ((tag3Empty) ? (View.GONE) : (View.VISIBLE));
            }
            else {
                tag3Visibility = 0;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                // Only the speed's emptiness is used: this pass toggles viewSpeedTop and tvSpeed
                // but sets no text on either.
                String productSpeed = null;
                if(product != null) {
                    // read product.productSpeed
                    productSpeed = product.getProductSpeed();
                }
                boolean speedEmpty = StringUtils.isEmpty(productSpeed);
                if((dirtyFlags & 0x181L) != 0) {
                    if(speedEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                speedVisibility = ((speedEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            else {
                speedVisibility = 0;
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if(product != null) {
                    // read product.tag4
                    tag4 = product.getTag4();
                }
                else {
                    tag4 = null;
                }
                boolean tag4Empty = StringUtils.isEmpty(tag4);
                if((dirtyFlags & 0x141L) != 0) {
                    if(tag4Empty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                tag4Visibility = ((tag4Empty) ? (View.GONE) : (View.VISIBLE));
            }
            else {
                tag4 = null;
            }
        }
        else {
            // Defaults for a pass that touches no product bits. Every view write below is guarded
            // by a mask this pass does not hit, so none of these values reaches a view.
            appendVisibility = 0;
            tag1Visibility = 0;
            tag4 = null;
            tag3Visibility = 0;
            dianpingVisibility = 0;
            tag2Visibility = 0;
            tag3 = null;
            tag1 = null;
            wwjxVisibility = 0;
            categoryLabel = null;
            tag2 = null;
        }
        String accountId;
        int hideZcdVisibility;
        // AppConfig.accountId and hideIntent are read only when 0x100 is set, which happens only
        // through invalidateAll. A change to them shows only after the next full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
            accountId = AppConfig.accountId;
            boolean hideZcd = AppConfig.hideIntent;
            if((dirtyFlags & 0x100L) != 0) {
                if(hideZcd) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // When hideZcd is true, the whole headerLayout is hidden.
            hideZcdVisibility = ((hideZcd) ? (View.GONE) : (View.VISIBLE));
        }
        else {
            hideZcdVisibility = 0;
            accountId = null;
        }

        if ((dirtyFlags & 0x100L) != 0) {
            this.headerLayout.setVisibility(hideZcdVisibility);
            TextViewBindingAdapter.setText(this.tvAccountId, accountId);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The child gets its new text before executeBindingsOn(dianping) at the end of this
            // method, so it binds within the same pass.
            this.dianping.setDianpingSpecial(dianpingSpecial);
            // llDianping's visibility follows whether xiaoyidianping is empty, not the
            // dianpingSpecial value pushed into the child.
            this.llDianping.setVisibility(dianpingVisibility);
            this.llTags.setVisibility(tagsVisibility);
            this.viewTagLine.setVisibility(wwjxVisibility);
            this.viewAppendLine.setVisibility(appendVisibility);
            this.rlAppend.setVisibility(appendVisibility);
            TextViewBindingAdapter.setText(this.tvAppend, appendDescSpanned);
            TextViewBindingAdapter.setText(this.tvCategory, categoryLabel);
            this.rvTags.setVisibility(wwjxVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.viewSpeedTop.setVisibility(speedVisibility);
            this.tvSpeed.setVisibility(speedVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.tvTag1, tag1);
            this.tvTag1.setVisibility(tag1Visibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.tvTag2, tag2);
            this.tvTag2.setVisibility(tag2Visibility);
        }
        // In the tag3 example, this is the only view-writing block whose mask matches.
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.tvTag3, tag3);
            this.tvTag3.setVisibility(tag3Visibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.tvTag4, tag4);
            this.tvTag4.setVisibility(tag4Visibility);
        }
        // Children run last, top bar then dianping, so any values pushed into them above are
        // already in place.
        executeBindingsOn(topBar);
        executeBindingsOn(dianping);
    }

    public static ProductDetailBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; any other view throws with its
        // actual tag in the message.
        if (!"layout/activity_detail_product_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductDetailBinding2(bindingComponent, view);
    }

}
