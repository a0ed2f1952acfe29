/*
 * Binds a Product model and a showDividerLine flag onto the views of a product list row, and
 * passes one product string to the nested dianping binding. Setters and observed product field
 * changes OR bits into mDirtyFlags under the object's lock and ask for a rebind. executeBindings
 * then takes and clears those bits, reads only the product getters that a set bit covers, and
 * writes only the matching views. The frontend-loads text also depends on the static
 * AppConfig.loggedIn. The child binding is invalidated, polled and executed together with this
 * one.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.StringUtils;

/**
 * Binds a Product and a Boolean showDividerLine into the item_products_common layout, which
 * includes include_dianping. Dirty bits: 0x1 is the whole product, 0x2 showDividerLine, 0x4 to
 * 0x1000 single product fields, and 0x2000 invalidate-all.
 */
public class ItemProductsCommonBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout rlContent;
    public final View viewDivider;
    public final ImageView ivStamp;
    public final LinearLayout llTags;
    private final LinearLayout llRoot;
    private final View viewTagLine;
    private final TextView tvTag3;
    private final TextView tvTag4;
    private final TextView tvYieldLabel;
    private final TextView tvFloatTag;
    private final TextView tvFrontendLoads;
    private final TextView tvCategory;
    private final TextView tvTitle;
    private final RelativeLayout rlDianping;
    private final IncludeDianpingBinding mIncludeDianping;
    private final ImageView ivHot;
    private final ImageView ivBest;
    private final ImageView ivRecommend;
    private final ImageView ivKill;
    private final TextView tvTag1;
    private final TextView tvTag2;
    public final TextView tvTerm;
    public final TextView tvFrontendLoadsLabel;
    public final TextView tvYieldValue;
    public final TextView tvYieldStr;
    private Boolean mShowDividerLine;
    private Product mProduct;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2000
     * before any binding pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Room for 25 slots: tagged views 0 to 21, the included binding at 22, and the two id-only
        // views at 23 and 24.
        sIncludes = new IncludedLayouts(25);
        // Records that the view in slot 20 holds the include_dianping layout, whose binding goes
        // in slot 22.
        sIncludes.setIncludes(20, new String[]{"include_dianping"}, new int[]{22}, new int[]{R.layout.include_dianping});
        sViewsWithIds = new SparseIntArray();
        // rlContent and ivStamp carry no binding tag, so they are found by id and placed in slots
        // 23 and 24.
        sViewsWithIds.put(R.id.id_rl_content, 23);
        sViewsWithIds.put(R.id.iv_stamp, 24);
    }

    public ItemProductsCommonBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable local field, id 0, which setProduct uses for the product.
        super(bindingComponent, root, 1);
        // Walks the view tree and fills the array by each view's tag index, so every cast below
        // depends on the layout's tag numbering.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.rlContent = (LinearLayout) bindings[23];
        this.viewDivider = (View) bindings[21];
        // Tagged views have their binding tag cleared once mapped; the id-only views in slots 23
        // and 24 are left as they are.
        this.viewDivider.setTag(null);
        this.ivStamp = (ImageView) bindings[24];
        this.llTags = (LinearLayout) bindings[7];
        this.llTags.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.viewTagLine = (View) bindings[1];
        this.viewTagLine.setTag(null);
        this.tvTag3 = (TextView) bindings[10];
        this.tvTag3.setTag(null);
        this.tvTag4 = (TextView) bindings[11];
        this.tvTag4.setTag(null);
        this.tvYieldLabel = (TextView) bindings[13];
        this.tvYieldLabel.setTag(null);
        this.tvFloatTag = (TextView) bindings[15];
        this.tvFloatTag.setTag(null);
        this.tvFrontendLoads = (TextView) bindings[17];
        this.tvFrontendLoads.setTag(null);
        this.tvCategory = (TextView) bindings[18];
        this.tvCategory.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.rlDianping = (RelativeLayout) bindings[20];
        this.rlDianping.setTag(null);
        this.mIncludeDianping = (IncludeDianpingBinding) bindings[22];
        // Registers the included binding as a child of this one; invalidateAll, hasPendingBindings
        // and executeBindings below also reach it directly.
        setContainedBinding(this.mIncludeDianping);
        this.ivHot = (ImageView) bindings[3];
        this.ivHot.setTag(null);
        this.ivBest = (ImageView) bindings[4];
        this.ivBest.setTag(null);
        this.ivRecommend = (ImageView) bindings[5];
        this.ivRecommend.setTag(null);
        this.ivKill = (ImageView) bindings[6];
        this.ivKill.setTag(null);
        this.tvTag1 = (TextView) bindings[8];
        this.tvTag1.setTag(null);
        this.tvTag2 = (TextView) bindings[9];
        this.tvTag2.setTag(null);
        this.tvTerm = (TextView) bindings[16];
        this.tvTerm.setTag(null);
        this.tvFrontendLoadsLabel = (TextView) bindings[19];
        this.tvFrontendLoadsLabel.setTag(null);
        this.tvYieldValue = (TextView) bindings[12];
        this.tvYieldValue.setTag(null);
        this.tvYieldStr = (TextView) bindings[14];
        this.tvYieldStr.setTag(null);
        setRootTag(root);
        // Dirties everything so the first binding pass writes every view, even before any variable
        // is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because every mask tested in executeBindings
            // includes 0x2000.
            this.mDirtyFlags = 8192;
        }
        // The child is invalidated too, so both rebind on the next pass.
        this.mIncludeDianping.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or the included one has dirty bits.
        return this.mIncludeDianping.hasPendingBindings();
    }

    /**
     * Variable id 96 is showDividerLine and 62 the product. Any other id returns false and the
     * value is ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (96 == variableId) {
            // A value of the wrong type fails the cast with ClassCastException before anything is
            // stored.
            setShowDividerLine((Boolean) variable);
        } else if (62 == variableId) {
            setProduct((Product) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null showDividerLine is unboxed to false in executeBindings.
     */
    public void setShowDividerLine(Boolean ShowDividerLine) {
        // Stored before the bit is set, so a pass started by this call reads the new value.
        this.mShowDividerLine = ShowDividerLine;
        synchronized (this) {
            // Bit 0x2 is read only by the 0x2002 mask, which drives viewDivider and viewTagLine.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(96);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls in a row cost one pass.
        super.requestRebind();
    }

    public void setProduct(Product Product) {
        // Moves this binding's listener to the new product under local field id 0, so its later
        // property changes reach onFieldChange.
        updateRegistration(0, Product);
        this.mProduct = Product;
        synchronized (this) {
            // Bit 0x1 is part of every product-reading mask, so a new product refreshes all
            // product-driven views.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Only local field 0, the product, is observed; a true result reports that a dirty bit was set
     * and the change needs a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProductFieldChanged((Product) object, fieldId);
            default:
                return false;
        }
    }

    // Each observed product field id marks its own dirty bit, checked in executeBindings.
    private boolean onProductFieldChanged(Product product, int fieldId) {
        // Field id 0 reports a change to the whole product and dirties it just as setProduct does.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 109) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 104) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 106) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 107) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 120) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 108) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId != 35) {
            return false;
        } else {
            // Field 35 sets 0x1000, which only the 0x3001 mask reads: the logged-in check and the
            // tvFrontendLoads text.
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
    }

    /**
     * Each view group is recomputed and rewritten only when its mask meets the snapshot. Of the
     * bits above 0x2000 that the pass ORs in to record which branch a condition took, 0x200000000
     * and 0x2000000000 steer later steps.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String yieldLabelText = null;
        // Both variables are read once into locals, so a setter running mid-pass cannot mix old
        // and new values within this pass.
        Boolean showDividerLine = this.mShowDividerLine;
        String dianpingSpecial = null;
        boolean showFloat = false;
        String yieldString = null;
        String yieldStr = null;
        int recommendVisibility = 0;
        Product product = this.mProduct;
        String tag2 = null;
        String tag3 = null;
        int dianpingVisibility = 0;
        int tag4Visibility = 0;
        int yieldLabelVisibility = 0;
        int tag1Visibility = 0;
        boolean loggedIn;
        // Login state is read only when the product, field bit 0x1000 or invalidate-all is dirty;
        // otherwise it stays false and is not used.
        if ((0x3001L & dirtyFlags) != 0) {
            loggedIn = AppConfig.loggedIn;
            if ((0x3001L & dirtyFlags) != 0) {
                if (loggedIn) {
                    // Bit 0x2000000000 marks the logged-in case and later allows reading
                    // getFrontendLoadsStr.
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            loggedIn = false;
        }
        int tagLineVisibility;
        int dividerVisibility;
        if ((0x2002L & dirtyFlags) != 0) {
            // A null showDividerLine counts as false.
            boolean showDivider = safeUnbox(showDividerLine);
            if ((0x2002L & dirtyFlags) != 0) {
                if (showDivider) {
                    dirtyFlags = 0x20000000000L | (0x80000000L | dirtyFlags);
                } else {
                    dirtyFlags = 0x10000000000L | (0x40000000L | dirtyFlags);
                }
            }
            // When showDividerLine is true the tag line is GONE and the divider shows. When it is
            // false the reverse applies.
            tagLineVisibility = showDivider ? View.GONE : View.VISIBLE;
            dividerVisibility = showDivider ? View.VISIBLE : View.GONE;
        } else {
            tagLineVisibility = 0;
            dividerVisibility = 0;
        }
        // Bit 0x2000 is set only by invalidateAll, so a changed AppConfig.frontendLoadsLabel
        // appears only after invalidateAll.
        String frontendLoadsLabel = (0x2000L & dirtyFlags) != 0 ? AppConfig.frontendLoadsLabel : null;
        String tag1;
        int killVisibility;
        int bestVisibility;
        int yieldStrVisibility;
        String categoryLabel;
        boolean yieldStrNotEmpty;
        int hotVisibility;
        int tag3Visibility;
        String tag4;
        String title;
        int tagsVisibility;
        String term;
        Byte isFloat;
        int tag2Visibility;
        // 0x2ffd covers the product, its field bits 0x4 to 0x800 and invalidate-all. A pass
        // dirtied only by showDividerLine or by bit 0x1000 skips all product reads.
        if ((0x2ffdL & dirtyFlags) != 0) {
            // Tag 4 refreshes on a new product, on field bit 0x100 or on invalidate-all, and a
            // null product gives a null tag4 before the emptiness check. Tags 1 to 3 below follow
            // the same pattern with bits 0x20, 0x40 and 0x80.
            if ((0x2101L & dirtyFlags) != 0) {
                if (product != null) {
                    tag4 = product.getTag4();
                } else {
                    tag4 = null;
                }
                boolean tag4Empty = StringUtils.isEmpty(tag4);
                if ((0x2101L & dirtyFlags) != 0) {
                    if (tag4Empty) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                tag4Visibility = tag4Empty ? View.GONE : View.VISIBLE;
            } else {
                tag4 = null;
            }
            // Category, dianping, recommend, kill, the tag row and the tvYieldValue text have no
            // field bit of their own. They change only with a new product, a field-0 notification
            // or invalidate-all.
            if ((0x2001L & dirtyFlags) != 0) {
                Byte isRecommend;
                Byte iskill;
                int categoryId;
                String xiaoyidianping;
                boolean hasNoTag;
                if (product != null) {
                    dianpingSpecial = product.dianpingSpecial();
                    yieldString = product.yieldString();
                    isRecommend = product.getIsRecommend();
                    iskill = product.getIskill();
                    categoryId = product.getCategoryId();
                    xiaoyidianping = product.getXiaoyidianping();
                    hasNoTag = product.hasNoTag();
                } else {
                    // With no product, hasNoTag false keeps llTags visible, and categoryId 0 still
                    // goes to AppUtils.getIncomeLabelDetail for a label.
                    hasNoTag = false;
                    xiaoyidianping = null;
                    categoryId = 0;
                    iskill = null;
                    yieldString = null;
                    isRecommend = null;
                    dianpingSpecial = null;
                }
                if ((0x2001L & dirtyFlags) != 0) {
                    if (hasNoTag) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // A true isZeroByte result shows the matching icon and false hides it with GONE; a
                // null product passes null Bytes.
                boolean recommend = StringUtils.isZeroByte(isRecommend);
                boolean kill = StringUtils.isZeroByte(iskill);
                categoryLabel = AppUtils.getIncomeLabelDetail(categoryId, true);
                boolean dianpingEmpty = StringUtils.isEmpty(xiaoyidianping);
                // hasNoTag hides llTags with GONE.
                if (hasNoTag) {
                    tagsVisibility = View.GONE;
                } else {
                    tagsVisibility = View.VISIBLE;
                }
                if ((0x2001L & dirtyFlags) != 0) {
                    if (recommend) {
                        dirtyFlags = 0x800000000L | dirtyFlags;
                    } else {
                        dirtyFlags = 0x400000000L | dirtyFlags;
                    }
                }
                if ((0x2001L & dirtyFlags) != 0) {
                    if (kill) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((0x2001L & dirtyFlags) != 0) {
                    if (dianpingEmpty) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                if (recommend) {
                    recommendVisibility = View.VISIBLE;
                } else {
                    recommendVisibility = View.GONE;
                }
                if (kill) {
                    killVisibility = View.VISIBLE;
                } else {
                    killVisibility = View.GONE;
                }
                // rlDianping's visibility depends on xiaoyidianping, while its included text comes
                // from dianpingSpecial.
                dianpingVisibility = dianpingEmpty ? View.GONE : View.VISIBLE;
            } else {
                // Defaults set here never reach a view, because the matching view writes use the
                // same 0x2001 mask.
                dianpingSpecial = null;
                tagsVisibility = 0;
                killVisibility = 0;
                yieldString = null;
                categoryLabel = null;
            }
            if ((0x2021L & dirtyFlags) != 0) {
                if (product != null) {
                    tag1 = product.getTag1();
                } else {
                    tag1 = null;
                }
                boolean tag1Empty = StringUtils.isEmpty(tag1);
                if ((0x2021L & dirtyFlags) != 0) {
                    if (tag1Empty) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
                tag1Visibility = tag1Empty ? View.GONE : View.VISIBLE;
            } else {
                tag1 = null;
            }
            // The yield label text depends on isFloat alone and refreshes on a new product, on
            // field bit 0x400 or on invalidate-all.
            if ((0x2401L & dirtyFlags) != 0) {
                if (product != null) {
                    isFloat = product.getIsFloat();
                } else {
                    isFloat = null;
                }
                showFloat = StringUtils.isZeroByte(isFloat);
                // A floating yield appends extra text after the percent sign; otherwise the label
                // is just the percent sign.
                yieldLabelText = showFloat ? "% +浮动" : "%";
                if ((0x2401L & dirtyFlags) != 0) {
                    if (showFloat) {
                        dirtyFlags = 0x800000L | dirtyFlags;
                    } else {
                        dirtyFlags = 0x400000L | dirtyFlags;
                    }
                }
            } else {
                isFloat = null;
            }
            // The yield string is also read for bit 0x400, since the float tag needs it even when
            // only isFloat changed.
            if ((0x2601L & dirtyFlags) != 0) {
                if (product != null) {
                    yieldStr = product.getYieldStr();
                }
                if ((0x2201L & dirtyFlags) != 0) {
                    boolean yieldStrEmpty = StringUtils.isEmpty(yieldStr);
                    if ((0x2201L & dirtyFlags) != 0) {
                        if (yieldStrEmpty) {
                            dirtyFlags = 0x800000000000L | dirtyFlags;
                        } else {
                            dirtyFlags = 0x400000000000L | dirtyFlags;
                        }
                    }
                    // An empty yield string shows tvYieldLabel and tvYieldValue. A non-empty one
                    // makes them INVISIBLE, still taking space, while tvYieldStr shows in their
                    // place.
                    if (yieldStrEmpty) {
                        yieldLabelVisibility = View.VISIBLE;
                    } else {
                        yieldLabelVisibility = View.INVISIBLE;
                    }
                } else {
                    yieldLabelVisibility = 0;
                }
                yieldStrNotEmpty = StringUtils.isNotEmpty(yieldStr);
                if ((0x2601L & dirtyFlags) != 0) {
                    if (yieldStrNotEmpty) {
                        // Bit 0x200000000 marks a non-empty yield string and makes the pass
                        // recompute showFloat further down.
                        dirtyFlags = 0x200000000L | dirtyFlags;
                    } else {
                        dirtyFlags = 0x100000000L | dirtyFlags;
                    }
                }
                if ((0x2201L & dirtyFlags) != 0) {
                    if (yieldStrNotEmpty) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((0x2201L & dirtyFlags) != 0) {
                    yieldStrVisibility = yieldStrNotEmpty ? View.VISIBLE : View.INVISIBLE;
                } else {
                    yieldStrVisibility = 0;
                }
            } else {
                yieldStrVisibility = 0;
                yieldStrNotEmpty = false;
                yieldStr = null;
            }
            // Title and term each have a single field bit, 0x4 and 0x800, and become null when
            // there is no product.
            if ((0x2005L & dirtyFlags) != 0 && product != null) {
                title = product.getTitle();
            } else {
                title = null;
            }
            if ((0x2009L & dirtyFlags) != 0) {
                // ivHot and ivBest follow the same rule as ivRecommend: a true isZeroByte result
                // shows the icon, otherwise it is GONE.
                boolean hot = StringUtils.isZeroByte(product != null ? product.getIsHot() : null);
                if ((0x2009L & dirtyFlags) != 0) {
                    if (hot) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                hotVisibility = hot ? View.VISIBLE : View.GONE;
            } else {
                hotVisibility = 0;
            }
            if ((0x2041L & dirtyFlags) != 0) {
                if (product != null) {
                    tag2 = product.getTag2();
                } else {
                    tag2 = null;
                }
                boolean tag2Empty = StringUtils.isEmpty(tag2);
                if ((0x2041L & dirtyFlags) != 0) {
                    if (tag2Empty) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                tag2Visibility = tag2Empty ? View.GONE : View.VISIBLE;
            } else {
                tag2Visibility = 0;
            }
            if ((0x2011L & dirtyFlags) != 0) {
                boolean best = StringUtils.isZeroByte(product != null ? product.getIsBest() : null);
                if ((0x2011L & dirtyFlags) != 0) {
                    if (best) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                bestVisibility = best ? View.VISIBLE : View.GONE;
            } else {
                bestVisibility = 0;
            }
            if ((0x2081L & dirtyFlags) != 0) {
                if (product != null) {
                    tag3 = product.getTag3();
                } else {
                    tag3 = null;
                }
                boolean tag3Empty = StringUtils.isEmpty(tag3);
                if ((0x2081L & dirtyFlags) != 0) {
                    if (tag3Empty) {
                        dirtyFlags = 0x8000L | dirtyFlags;
                    } else {
                        dirtyFlags = 0x4000L | dirtyFlags;
                    }
                }
                if (tag3Empty) {
                    tag3Visibility = View.GONE;
                } else {
                    tag3Visibility = View.VISIBLE;
                }
            } else {
                tag3Visibility = 0;
            }
            if ((0x2801L & dirtyFlags) != 0 && product != null) {
                term = product.getTerm();
            } else {
                term = null;
            }
        } else {
            // Nothing product-related is dirty. These defaults never reach a view, since every
            // view write that uses them needs a bit inside 0x2ffd.
            yieldLabelVisibility = 0;
            isFloat = null;
            yieldLabelText = null;
            tagsVisibility = 0;
            yieldStrNotEmpty = false;
            hotVisibility = 0;
            tag3Visibility = 0;
            recommendVisibility = 0;
            bestVisibility = 0;
            title = null;
            yieldStr = null;
            tag1 = null;
            yieldStrVisibility = 0;
            tag2 = null;
            tag1Visibility = 0;
            tag4Visibility = 0;
            tag3 = null;
            term = null;
            dianpingVisibility = 0;
            tag4 = null;
            showFloat = false;
            categoryLabel = null;
            tag2Visibility = 0;
            killVisibility = 0;
        }
        String frontendLoads;
        // Mask 0x2200000000 matches when the user is logged in or when the yield string is
        // non-empty.
        if ((0x2200000000L & dirtyFlags) != 0) {
            if ((0x200000000L & dirtyFlags) != 0) {
                // Example: only field 120 changed, so the snapshot is 0x200 and the 0x2401 block
                // was skipped, leaving showFloat false. A non-empty yield string set 0x200000000,
                // so showFloat is read here from the product before the float tag is computed.
                showFloat = StringUtils.isZeroByte(product != null ? product.getIsFloat() : isFloat);
                if ((0x2401L & dirtyFlags) != 0) {
                    if (showFloat) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
            // frontendLoads takes the product's value only in the logged-in case; otherwise it is
            // null.
            frontendLoads = (0x2000000000L & dirtyFlags) != 0 && product != null ? product.getFrontendLoadsStr() : null;
        } else {
            frontendLoads = null;
        }
        int floatTagVisibility;
        if ((0x2601L & dirtyFlags) != 0) {
            // The float tag is shown only when a yield string is present and the yield floats.
            if (!yieldStrNotEmpty) {
                showFloat = false;
            }
            if ((0x2601L & dirtyFlags) != 0) {
                if (showFloat) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Hidden as INVISIBLE rather than GONE, so the tag keeps its space in the row.
            floatTagVisibility = showFloat ? View.VISIBLE : View.INVISIBLE;
        } else {
            floatTagVisibility = 0;
        }
        // When logged out, tvFrontendLoads shows a fixed prompt instead of the product value. When
        // logged in with no product, it gets null.
        String frontendLoadsText = (0x3001L & dirtyFlags) != 0 ? loggedIn ? frontendLoads : "登录可见" : null;
        // Each write block below uses the same mask that computed its values, so no view receives
        // a default left by a skipped block.
        if ((0x2002L & dirtyFlags) != 0) {
            this.viewDivider.setVisibility(dividerVisibility);
            this.viewTagLine.setVisibility(tagLineVisibility);
        }
        if ((0x2001L & dirtyFlags) != 0) {
            this.llTags.setVisibility(tagsVisibility);
            TextViewBindingAdapter.setText(this.tvCategory, categoryLabel);
            this.rlDianping.setVisibility(dianpingVisibility);
            // Setting the child's variable marks it dirty; executeBindingsOn at the end flushes it
            // in this same pass.
            this.mIncludeDianping.setDianpingSpecial(dianpingSpecial);
            this.ivRecommend.setVisibility(recommendVisibility);
            this.ivKill.setVisibility(killVisibility);
            TextViewBindingAdapter.setText(this.tvYieldValue, yieldString);
        }
        if ((0x2081L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvTag3, tag3);
            this.tvTag3.setVisibility(tag3Visibility);
        }
        if ((0x2101L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvTag4, tag4);
            this.tvTag4.setVisibility(tag4Visibility);
        }
        if ((0x2401L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvYieldLabel, yieldLabelText);
        }
        if ((0x2201L & dirtyFlags) != 0) {
            this.tvYieldLabel.setVisibility(yieldLabelVisibility);
            // tvYieldValue shares tvYieldLabel's visibility, while its text is set only in the
            // 0x2001 block.
            this.tvYieldValue.setVisibility(yieldLabelVisibility);
            TextViewBindingAdapter.setText(this.tvYieldStr, yieldStr);
            this.tvYieldStr.setVisibility(yieldStrVisibility);
        }
        if ((0x2601L & dirtyFlags) != 0) {
            this.tvFloatTag.setVisibility(floatTagVisibility);
        }
        if ((0x3001L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvFrontendLoads, frontendLoadsText);
        }
        if ((0x2005L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((0x2009L & dirtyFlags) != 0) {
            this.ivHot.setVisibility(hotVisibility);
        }
        if ((0x2011L & dirtyFlags) != 0) {
            this.ivBest.setVisibility(bestVisibility);
        }
        if ((0x2021L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvTag1, tag1);
            this.tvTag1.setVisibility(tag1Visibility);
        }
        if ((0x2041L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvTag2, tag2);
            this.tvTag2.setVisibility(tag2Visibility);
        }
        if ((0x2801L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvTerm, term);
        }
        if ((0x2000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvFrontendLoadsLabel, frontendLoadsLabel);
        }
        // The included binding runs after this one's writes, so it sees the dianpingSpecial set
        // above.
        executeBindingsOn(this.mIncludeDianping);
    }

    /**
     * Accepts only a root tagged for the item_products_common layout and builds a new binding over
     * it; any other tag, including null, throws RuntimeException.
     */
    public static ItemProductsCommonBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_products_common_0".equals(view.getTag())) {
            return new ItemProductsCommonBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
