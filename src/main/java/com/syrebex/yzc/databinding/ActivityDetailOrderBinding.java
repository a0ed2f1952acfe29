/*
 * Fills an order detail screen from an OrderDetail: product name, amounts, dates, bank data,
 * yield, term, interest type, a status stamp image, and a commission row shown only for a positive
 * commission. Setters and the top bar callback only set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots those bits and reads every value from the current OrderDetail. It then
 * sets extra branch bits that decide which texts get formatted and where a dash placeholder from
 * AppConfig stands in for a missing value. The low bits are 0x1 for a top bar change, 0x2 for a
 * new order detail and 0x4 for a full invalidation. Order fields are rewritten on 0x2 or 0x4,
 * while the profit label follows AppConfig.vip and is rewritten only on 0x4.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.model.OrderDetail;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.MultipleStatusView;
import com.syrebex.yzc.view.scrollview.DyScrollView;

import java.math.BigDecimal;

public class ActivityDetailOrderBinding extends ViewDataBinding {

    /**
     * 23 view slots: the root in slot 0 hosts include_top_bar at slot 17, the bound views take
     * slots 1 to 16, and the id-mapped views take slots 18 to 22.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{17},
                new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 18);
        sViewsWithIds.put(R.id.id_rl_content, 19);
        sViewsWithIds.put(R.id.sv_content, 20);
        sViewsWithIds.put(R.id.layout_title, 21);
        sViewsWithIds.put(R.id.id_rv_content, 22);
    }

    public final IncludeTopBarBinding includeTopBar;
    public final MultipleStatusView msvContent;
    public final LinearLayout rlContent;
    public final RecyclerView rvContent;
    public final RelativeLayout layoutTitle;
    private final LinearLayout rootLayout;
    private final TextView productNameText;
    private final TextView serviceUserNameText;
    private final TextView serviceSuccessTimeText;
    private final TextView endTimeText;
    private final ImageView statusIcon;
    private final TextView payMoneyTimeText;
    private final TextView bankNameText;
    private final TextView payBankcardNumberText;
    private final TextView buyMoneyText;
    /**
     * Row set to VISIBLE only when the commission is above AppConfig.ZERO, and to GONE otherwise.
     */
    private final RelativeLayout commissionLayout;
    private final TextView profitTypeText;
    private final TextView backCommissionText;
    private final TextView serviceCategoryText;
    private final TextView yieldText;
    private final TextView termText;
    private final TextView payInterestTypeText;
    public final DyScrollView scrollView;
    private OrderDetail orderDetail;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityDetailOrderBinding(DataBindingComponent comp, View view) {
        // One observed field: slot 0 is the top bar, the only case onFieldChange handles, and the
        // order detail itself is never registered.
        super(comp, view, 1);
        Object[] bindings = mapBindings(comp, view, 23, sIncludes, sViewsWithIds);
        this.includeTopBar = ((IncludeTopBarBinding) bindings[17]);
        setContainedBinding(this.includeTopBar);
        this.msvContent = ((MultipleStatusView) bindings[18]);
        this.rlContent = ((LinearLayout) bindings[19]);
        this.rvContent = ((RecyclerView) bindings[22]);
        this.layoutTitle = ((RelativeLayout) bindings[21]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.productNameText = ((TextView) bindings[1]);
        this.productNameText.setTag(null);
        this.serviceUserNameText = ((TextView) bindings[10]);
        this.serviceUserNameText.setTag(null);
        this.serviceSuccessTimeText = ((TextView) bindings[11]);
        this.serviceSuccessTimeText.setTag(null);
        this.endTimeText = ((TextView) bindings[12]);
        this.endTimeText.setTag(null);
        this.statusIcon = ((ImageView) bindings[13]);
        this.statusIcon.setTag(null);
        this.payMoneyTimeText = ((TextView) bindings[14]);
        this.payMoneyTimeText.setTag(null);
        this.bankNameText = ((TextView) bindings[15]);
        this.bankNameText.setTag(null);
        this.payBankcardNumberText = ((TextView) bindings[16]);
        this.payBankcardNumberText.setTag(null);
        this.buyMoneyText = ((TextView) bindings[2]);
        this.buyMoneyText.setTag(null);
        this.commissionLayout = ((RelativeLayout) bindings[3]);
        this.commissionLayout.setTag(null);
        this.profitTypeText = ((TextView) bindings[4]);
        this.profitTypeText.setTag(null);
        this.backCommissionText = ((TextView) bindings[5]);
        this.backCommissionText.setTag(null);
        this.serviceCategoryText = ((TextView) bindings[6]);
        this.serviceCategoryText.setTag(null);
        this.yieldText = ((TextView) bindings[7]);
        this.yieldText.setTag(null);
        this.termText = ((TextView) bindings[8]);
        this.termText.setTag(null);
        this.payInterestTypeText = ((TextView) bindings[9]);
        this.payInterestTypeText.setTag(null);
        this.scrollView = ((DyScrollView) bindings[20]);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both the 0x6 mask for the order fields and the 0x4 test for the
            // profit label, so a full invalidation rewrites every view.
            this.mDirtyFlags = 0x4L;
        }
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Variable id 62 is the only one accepted; others return false.
        if (62 == variableId) {
            setOrderDetail((OrderDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        // Only replacing the object through this setter schedules a rebind; with no
        // updateRegistration, property changes inside the same OrderDetail are not observed.
        this.orderDetail = orderDetail;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTopBar((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTopBar(IncludeTopBarBinding includeTopBar, int fieldId) {
        // Only field id 0 sets 0x1, and 0x1 is outside every mask tested for this screen's own
        // views, so it leads only to the child's rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during binding survive for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable stampDrawable = null;
        OrderDetail orderDetail = this.orderDetail;
        String serviceUserName = null;
        String profitTypeString;
        // AppConfig.vip is read only on a full invalidation, so a later change to it shows only
        // after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            boolean vip = AppConfig.vip;
            if ((dirtyFlags & 0x4L) != 0) {
                if (vip) {
                    // Branch bit 0x10000 records vip and 0x8000 records not vip.
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // One of two fixed labels for the profit row, picked by vip.
            profitTypeString = vip ? "收益补贴" : "提成金额";
        } else {
            profitTypeString = null;
        }
        boolean backCommissionNull;
        String termString;
        String endTime;
        boolean payInterestTypeEmpty;
        String payBankcardNumber;
        boolean buyMoneyNull;
        String payMoneyTime;
        String payInterestType;
        String serviceSuccessTime;
        String productName;
        BigDecimal buyMoney;
        BigDecimal backCommissionCost;
        String bankName;
        String yieldString;
        boolean serviceUserNameEmpty;
        String incomeString;
        boolean backCommissionNotNull;
        // Every order field is re-read when a new OrderDetail was set (0x2) or everything was
        // invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            byte serviceStatus;
            int categoryId;
            if (orderDetail != null) {
                endTime = orderDetail.getEndTime();
                yieldString = orderDetail.yieldString();
                termString = orderDetail.termString();
                serviceStatus = orderDetail.getServiceStatus();
                payMoneyTime = orderDetail.getPayMoneyTime();
                payInterestType = orderDetail.getPayInterestType();
                backCommissionCost = orderDetail.getBackCommissionCost();
                bankName = orderDetail.getBankName();
                categoryId = orderDetail.getCategoryId();
                payBankcardNumber = orderDetail.getPayBankcardNumber();
                buyMoney = orderDetail.getBuyMoney();
                serviceUserName = orderDetail.getServiceUserName();
                serviceSuccessTime = orderDetail.getServiceSuccessTime();
                productName = orderDetail.getProductName();
            } else {
                // A null OrderDetail acts as an empty one: texts and amounts are null and the
                // status and category codes are 0, so the stamp and income label come from those
                // zeros and the null amounts get the placeholder below.
                productName = null;
                serviceSuccessTime = null;
                serviceUserName = null;
                buyMoney = null;
                payBankcardNumber = null;
                categoryId = 0;
                bankName = null;
                backCommissionCost = null;
                payInterestType = null;
                payMoneyTime = null;
                serviceStatus = 0;
                termString = null;
                yieldString = null;
                endTime = null;
            }
            // AppUtils derives the stamp drawable from the status code and the income label from
            // the category id.
            stampDrawable = AppUtils.getStampDrawable(serviceStatus);
            payInterestTypeEmpty = StringUtils.isEmpty(payInterestType);
            // Both polarities of the null test are kept because each one drives its own pair of
            // branch bits.
            backCommissionNotNull = backCommissionCost != null;
            backCommissionNull = backCommissionCost == null;
            incomeString = AppUtils.getIncomeString(categoryId);
            buyMoneyNull = buyMoney == null;
            serviceUserNameEmpty = StringUtils.isEmpty(serviceUserName);
            // Each test records one of two bits: interest type empty 0x4000 or not 0x2000,
            // commission non-null 0x10 or null 0x8, commission null 0x40 or not 0x20, buy money
            // null 0x400 or not 0x200, service user name empty 0x100 or not 0x80.
            if ((dirtyFlags & 0x6L) != 0) {
                if (payInterestTypeEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (backCommissionNotNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (backCommissionNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (buyMoneyNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (serviceUserNameEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            // Only the top bar changed (0x1), so nothing is read, and the view writes below are
            // skipped because they need 0x6 or 0x4.
            buyMoney = null;
            payBankcardNumber = null;
            payInterestType = null;
            serviceSuccessTime = null;
            backCommissionNotNull = false;
            payMoneyTime = null;
            backCommissionNull = false;
            backCommissionCost = null;
            productName = null;
            termString = null;
            serviceUserNameEmpty = false;
            incomeString = null;
            endTime = null;
            payInterestTypeEmpty = false;
            yieldString = null;
            bankName = null;
            buyMoneyNull = false;
        }
        // The commission text is formatted only when the commission is non-null (0x20), as
        // formatFixed output plus the yuan suffix; otherwise it stays null until the placeholder
        // fills it.
        String backCommissionString = (dirtyFlags & 0x20L) != 0 ? StringUtils.formatFixed(backCommissionCost) + "元" : null;
        // Same for the buy amount: formatFixed output plus "万元", computed only when it is non-null
        // (0x200).
        String buyMoneyString = (dirtyFlags & 0x200L) != 0 ? StringUtils.formatFixed(buyMoney) + "万元" : null;
        // the placeholder is only read when one of the values that fall back to it is missing
        String placeholderOrPayInterestType;
        // 0x4540 is 0x40 | 0x100 | 0x400 | 0x4000, the four missing-value bits for commission,
        // service user name, buy money and interest type.
        if ((dirtyFlags & 0x4540L) != 0) {
            placeholderOrPayInterestType = AppConfig.DASH_PLACEHOLDER;
        } else {
            placeholderOrPayInterestType = null;
        }
        boolean hasCommission;
        // The positive check needs the non-null bit 0x10. A cost of 12.50 compares above ZERO and
        // gives true, while a cost equal to ZERO compares as 0 and gives false.
        if ((dirtyFlags & 0x10L) != 0) {
            hasCommission = (backCommissionCost != null ? backCommissionCost.compareTo(AppConfig.ZERO) : 0) > 0;
        } else {
            hasCommission = false;
        }
        int commissionVisibility;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null commission forces the row hidden, whatever the earlier check gave.
            if (!backCommissionNotNull) {
                hasCommission = false;
            }
            // The placeholder goes to the missing fields before it is overwritten with
            // payInterestType below; moving that overwrite up would put the interest type into
            // these fields instead.
            if (backCommissionNull) {
                backCommissionString = placeholderOrPayInterestType;
            }
            if (serviceUserNameEmpty) {
                serviceUserName = placeholderOrPayInterestType;
            }
            if (buyMoneyNull) {
                buyMoneyString = placeholderOrPayInterestType;
            }
            // A present interest type replaces the placeholder, so that view shows either the real
            // value or the dash.
            if (!payInterestTypeEmpty) {
                placeholderOrPayInterestType = payInterestType;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // Branch bit 0x1000 records that the commission row is shown and 0x800 that it is
                // hidden.
                if (hasCommission) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            commissionVisibility = hasCommission ? View.VISIBLE : View.GONE;
        } else {
            // Values in this branch are never written, since the view updates below also require
            // 0x6.
            placeholderOrPayInterestType = null;
            commissionVisibility = 0;
            buyMoneyString = null;
            serviceUserName = null;
            backCommissionString = null;
        }
        // Order views are written only on 0x2 or 0x4, so a top bar change leaves them as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.productNameText, productName);
            TextViewBindingAdapter.setText(this.serviceUserNameText, serviceUserName);
            TextViewBindingAdapter.setText(this.serviceSuccessTimeText, serviceSuccessTime);
            TextViewBindingAdapter.setText(this.endTimeText, endTime);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, stampDrawable);
            TextViewBindingAdapter.setText(this.payMoneyTimeText, payMoneyTime);
            TextViewBindingAdapter.setText(this.bankNameText, bankName);
            TextViewBindingAdapter.setText(this.payBankcardNumberText, payBankcardNumber);
            TextViewBindingAdapter.setText(this.buyMoneyText, buyMoneyString);
            this.commissionLayout.setVisibility(commissionVisibility);
            TextViewBindingAdapter.setText(this.backCommissionText, backCommissionString);
            TextViewBindingAdapter.setText(this.serviceCategoryText, incomeString);
            TextViewBindingAdapter.setText(this.yieldText, yieldString);
            TextViewBindingAdapter.setText(this.termText, termString);
            TextViewBindingAdapter.setText(this.payInterestTypeText, placeholderOrPayInterestType);
        }
        // The profit label is written only on a full invalidation, the same condition under which
        // vip was read.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.profitTypeText, profitTypeString);
        }
        // The top bar's pending bindings run on every pass.
        executeBindingsOn(this.includeTopBar);
    }

    public static ActivityDetailOrderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout binds; any other tag, including null, throws.
        if ("layout/activity_detail_order_0".equals(view.getTag())) {
            return new ActivityDetailOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
