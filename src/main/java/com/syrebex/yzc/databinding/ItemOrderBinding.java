/*
 * Fills an order list item from an order detail model: a category name with a tag background, the
 * product name, the purchase amount, a profit row, an income label, the yield, the interest
 * payment type, the service user, times and a service status stamp. setOrderDetail stores the
 * model and requests a rebind, but it does not register the model as observable, so changes inside
 * the model appear only after the setter or invalidateAll runs again. executeBindings first reads
 * every value and sets a branch bit for each null or empty field. It then formats texts only for
 * the non-null branches, substitutes AppConfig.DASH_PLACEHOLDER for the empty ones, and finally
 * writes all views. The profit label depends only on AppConfig.vip and is recomputed only through
 * invalidateAll.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.syrebex.yzc.R;

public class ItemOrderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * layoutInfo and the divider have no binding expressions. They sit at indexes 14 and 15 and
     * are located by resource id, so their tags are not cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_info, 14);
        sViewsWithIds.put(R.id.view_divider, 15);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.LinearLayout layoutInfo;
    public final com.syrebex.yzc.view.DashView dividerView;
    private final android.widget.TextView categoryNameView;
    private final android.widget.TextView serviceUserNameView;
    private final android.widget.TextView timeView;
    private final android.widget.TextView endTimeView;
    private final android.widget.ImageView serviceStatusIcon;
    private final android.widget.TextView productNameView;
    private final android.widget.TextView buyMoneyView;
    private final android.widget.RelativeLayout profitLayout;
    private final android.widget.TextView profitLabelView;
    private final android.widget.TextView backCommissionView;
    private final android.widget.TextView categoryView;
    private final android.widget.TextView yieldView;
    private final android.widget.TextView payInterestTypeView;
    // variables
    private com.syrebex.yzc.model.OrderDetail orderDetail;

    public ItemOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no objects are observed: the order detail is held as a plain value, and
        // onFieldChange has no cases to handle.
        super(bindingComponent, root, 0);
        // There are sixteen slots: 0 to 13 for views with bindings, and 14 and 15 for the id-only
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutInfo = (android.widget.LinearLayout) bindings[14];
        this.categoryNameView = (android.widget.TextView) bindings[1];
        this.categoryNameView.setTag(null);
        this.serviceUserNameView = (android.widget.TextView) bindings[10];
        this.serviceUserNameView.setTag(null);
        this.timeView = (android.widget.TextView) bindings[11];
        this.timeView.setTag(null);
        this.endTimeView = (android.widget.TextView) bindings[12];
        this.endTimeView.setTag(null);
        this.serviceStatusIcon = (android.widget.ImageView) bindings[13];
        this.serviceStatusIcon.setTag(null);
        this.productNameView = (android.widget.TextView) bindings[2];
        this.productNameView.setTag(null);
        this.buyMoneyView = (android.widget.TextView) bindings[3];
        this.buyMoneyView.setTag(null);
        this.profitLayout = (android.widget.RelativeLayout) bindings[4];
        this.profitLayout.setTag(null);
        this.profitLabelView = (android.widget.TextView) bindings[5];
        this.profitLabelView.setTag(null);
        this.backCommissionView = (android.widget.TextView) bindings[6];
        this.backCommissionView.setTag(null);
        this.categoryView = (android.widget.TextView) bindings[7];
        this.categoryView.setTag(null);
        this.yieldView = (android.widget.TextView) bindings[8];
        this.yieldView.setTag(null);
        this.payInterestTypeView = (android.widget.TextView) bindings[9];
        this.payInterestTypeView.setTag(null);
        this.dividerView = (com.syrebex.yzc.view.DashView) bindings[15];
        // setRootTag stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // invalidateAll sets 0x2, which also makes the vip-dependent profit label compute on the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is what makes executeBindings recompute the profit label, so it must
                // stay separate from the model bit 0x1.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 62 is accepted; other ids return false and change nothing.
        if (62 == variableId) {
            setOrderDetail((com.syrebex.yzc.model.OrderDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderDetail(com.syrebex.yzc.model.OrderDetail OrderDetail) {
        // There is no updateRegistration call here, so the binding is not told about later changes
        // inside the model. Call the setter again or invalidateAll to refresh the views.
        this.orderDetail = OrderDetail;
        synchronized(this) {
            // Bit 0x1 refreshes every model-driven view but not the profit label, which needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and zeroed under the lock, so a setter called during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        // These defaults stay in place for any step whose dirty bits are not set, and for every
        // model field when the order detail is null.
        android.graphics.drawable.Drawable AppUtilsGetStampDrawableServiceStatus = null;
        android.graphics.drawable.Drawable AppUtilsGetTagBackgroundCategoryName = null;
        com.syrebex.yzc.model.OrderDetail orderDetail = this.orderDetail;
        java.lang.String profitContent = null;
        java.lang.String orderDetailProductName = null;
        java.lang.String orderDetailCategoryName = null;
        java.lang.String orderDetailIncomeLabelCategoryId = null;
        java.lang.String backCommissionText = null;
        java.lang.String buyMoneyText = null;
        boolean orderDetailServiceUserNameIsEmpty = false;
        byte orderDetailServiceStatus = 0;
        java.lang.String orderDetailEndTime = null;
        java.lang.String orderDetailPayInterestType = null;
        java.lang.String orderDetailServiceUserName = null;
        java.math.BigDecimal orderDetailBuyMoney = null;
        java.lang.String orderDetailServiceSuccessTime = null;
        boolean orderDetailServiceSuccessTimeIsEmpty = false;
        boolean orderDetailPayInterestTypeIsEmpty = false;
        boolean orderDetailBackCommissionCostIsNotNull = false;
        boolean orderDetailBackCommissionCostIsNull = false;
        boolean orderDetailBuyMoneyIsNull = false;
        boolean orderDetailEndTimeIsEmpty = false;
        boolean profitShow = false;
        java.lang.String yieldString = null;
        java.lang.String placeholderOrServiceSuccessTime = null;
        java.math.BigDecimal orderDetailBackCommissionCost = null;
        int orderDetailCategoryId = 0;
        int profitLayoutVisibility = 0;
        boolean orderDetailBackCommissionCostCompareToZero = false;

        // Only invalidateAll sets 0x2, so a change to AppConfig.vip shows in the label after the
        // next invalidateAll, not after setOrderDetail.
        if ((dirtyFlags & 0x2L) != 0) {

                // read AppConfig.vip
                boolean appConfigVip = com.syrebex.yzc.common.AppConfig.vip;
            if((dirtyFlags & 0x2L) != 0) {
                if(appConfigVip) {
                        // 0x80000 records vip and 0x40000 records non-vip.
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // read AppConfig.vip ? "收益补贴" : "提成金额"
                profitContent = ((appConfigVip) ? ("\u6536\u76ca\u8865\u8d34") : ("\u63d0\u6210\u91d1\u989d"));
        }

        // Either the model bit or invalidateAll triggers a full read of the order detail and of
        // every derived flag.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null order detail, serviceStatus and categoryId stay 0 and both money
                // fields stay null. Both amounts therefore fall back to the placeholder, and the
                // profit row is hidden.
                if (orderDetail != null) {
                    // read orderDetail.endTime
                    orderDetailEndTime = orderDetail.getEndTime();
                    // read orderDetail.yieldString()
                    yieldString = orderDetail.yieldString();
                    // read orderDetail.serviceStatus
                    orderDetailServiceStatus = orderDetail.getServiceStatus();
                    // read orderDetail.categoryName
                    orderDetailCategoryName = orderDetail.getCategoryName();
                    // read orderDetail.payInterestType
                    orderDetailPayInterestType = orderDetail.getPayInterestType();
                    // read orderDetail.backCommissionCost
                    orderDetailBackCommissionCost = orderDetail.getBackCommissionCost();
                    // read orderDetail.categoryId
                    orderDetailCategoryId = orderDetail.getCategoryId();
                    // read orderDetail.buyMoney
                    orderDetailBuyMoney = orderDetail.getBuyMoney();
                    // read orderDetail.serviceUserName
                    orderDetailServiceUserName = orderDetail.getServiceUserName();
                    // read orderDetail.serviceSuccessTime
                    orderDetailServiceSuccessTime = orderDetail.getServiceSuccessTime();
                    // read orderDetail.productName
                    orderDetailProductName = orderDetail.getProductName();
                }


                // read StringUtils.isEmpty(orderDetail.endTime)
                orderDetailEndTimeIsEmpty = com.syrebex.yzc.util.StringUtils.isEmpty(orderDetailEndTime);
                // read AppUtils.getStampDrawable(orderDetail.serviceStatus)
                AppUtilsGetStampDrawableServiceStatus = com.syrebex.yzc.util.AppUtils.getStampDrawable(orderDetailServiceStatus);
                // read AppUtils.getTagBackground(orderDetail.categoryName)
                AppUtilsGetTagBackgroundCategoryName = com.syrebex.yzc.util.AppUtils.getTagBackground(orderDetailCategoryName);
                // read StringUtils.isEmpty(orderDetail.payInterestType)
                orderDetailPayInterestTypeIsEmpty = com.syrebex.yzc.util.StringUtils.isEmpty(orderDetailPayInterestType);
                // read orderDetail.backCommissionCost != null
                orderDetailBackCommissionCostIsNotNull = orderDetailBackCommissionCost != null;
                // read orderDetail.backCommissionCost == null
                orderDetailBackCommissionCostIsNull = orderDetailBackCommissionCost == null;
                // read AppUtils.getIncomeLabel(orderDetail.categoryId)
                orderDetailIncomeLabelCategoryId = com.syrebex.yzc.util.AppUtils.getIncomeLabel(orderDetailCategoryId);
                // read orderDetail.buyMoney == null
                orderDetailBuyMoneyIsNull = orderDetailBuyMoney == null;
                // read StringUtils.isEmpty(orderDetail.serviceUserName)
                orderDetailServiceUserNameIsEmpty = com.syrebex.yzc.util.StringUtils.isEmpty(orderDetailServiceUserName);
                // read StringUtils.isEmpty(orderDetail.serviceSuccessTime)
                orderDetailServiceSuccessTimeIsEmpty = com.syrebex.yzc.util.StringUtils.isEmpty(orderDetailServiceSuccessTime);
            // In each pair of bits below, the higher bit marks the empty or null case (here 0x20
            // marks an empty end time). The exception is the 0x8 and 0x4 pair, where 0x8 marks a
            // non-null commission cost.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDetailEndTimeIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // An empty payInterestType sets 0x8000, which joins the placeholder mask, so
            // payInterestTypeView shows the dash placeholder.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDetailPayInterestTypeIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // 0x8 gates the comparison with AppConfig.ZERO further down, so compareTo is reached
            // only for a non-null cost.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDetailBackCommissionCostIsNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The null test is repeated with the opposite sense so that 0x40 can gate the
            // commission formatting and 0x80 can join the placeholder mask.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDetailBackCommissionCostIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // For example, a null buyMoney sets 0x800, so formatDecimal is skipped and
            // buyMoneyView shows the placeholder. A non-null amount sets 0x400 and is formatted
            // with the suffix appended.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDetailBuyMoneyIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // An empty service user name sets 0x200 and is replaced by the placeholder; a
            // non-empty one sets 0x100 and is shown as it is.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDetailServiceUserNameIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // An empty success time sets 0x20000. The placeholder mask 0x28aa0 is the union of
            // 0x20, 0x80, 0x200, 0x800, 0x8000 and 0x20000, one bit for each field that can fall
            // back to the dash.
            if((dirtyFlags & 0x3L) != 0) {
                if(orderDetailServiceSuccessTimeIsEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }

        // 0x40 means backCommissionCost is non-null, so formatFixed never sees null here. When the
        // cost is null, 0x80 is set instead, this step is skipped, and the text falls back to the
        // placeholder.
        if((dirtyFlags & 0x40L) != 0) {
                // read StringUtils.formatFixed(orderDetail.backCommissionCost) + "元"
                backCommissionText = com.syrebex.yzc.util.StringUtils.formatFixed(orderDetailBackCommissionCost) + "\u5143";
        }
        // 0x400 means buyMoney is non-null. The formatted amount gets the unit suffix appended,
        // and the result is shown in buyMoneyView.
        if((dirtyFlags & 0x400L) != 0) {
                // read StringUtils.formatDecimal(orderDetail.buyMoney) + "万元"
                buyMoneyText = com.syrebex.yzc.util.StringUtils.formatDecimal(orderDetailBuyMoney) + "\u4e07\u5143";
        }
        // the placeholder is needed as soon as one of the shown values is empty
        if((dirtyFlags & 0x28aa0L) != 0) {
                // read AppConfig.DASH_PLACEHOLDER
                placeholderOrServiceSuccessTime = com.syrebex.yzc.common.AppConfig.DASH_PLACEHOLDER;
        }

        // For example, a cost equal to AppConfig.ZERO makes compareTo return 0, so the flag stays
        // false; a cost above it returns a positive value and sets the flag.
        if((dirtyFlags & 0x8L) != 0) {
                // read orderDetail.backCommissionCost.compareTo(AppConfig.ZERO) > 0
                orderDetailBackCommissionCostCompareToZero = ((orderDetailBackCommissionCost != null) ? (orderDetailBackCommissionCost.compareTo(com.syrebex.yzc.common.AppConfig.ZERO)) : (0)) > 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Order matters here. placeholderOrServiceSuccessTime holds the placeholder until
                // the last ternary below reuses it for the service success time, so every fallback
                // that needs the placeholder must come before that line. The profit row shows only
                // when the cost is non-null and above AppConfig.ZERO.
                profitShow = ((orderDetailBackCommissionCostIsNotNull) ? (orderDetailBackCommissionCostCompareToZero) : (false));
                // read StringUtils.isEmpty(orderDetail.endTime) ? AppConfig.DASH_PLACEHOLDER : orderDetail.endTime
                orderDetailEndTime = ((orderDetailEndTimeIsEmpty) ? (placeholderOrServiceSuccessTime) : (orderDetailEndTime));
                // read orderDetail.backCommissionCost == null ? AppConfig.DASH_PLACEHOLDER : backCommissionText
                backCommissionText = ((orderDetailBackCommissionCostIsNull) ? (placeholderOrServiceSuccessTime) : (backCommissionText));
                // read StringUtils.isEmpty(orderDetail.serviceUserName) ? AppConfig.DASH_PLACEHOLDER : orderDetail.serviceUserName
                orderDetailServiceUserName = ((orderDetailServiceUserNameIsEmpty) ? (placeholderOrServiceSuccessTime) : (orderDetailServiceUserName));
                // read orderDetail.buyMoney == null ? AppConfig.DASH_PLACEHOLDER : buyMoneyText
                buyMoneyText = ((orderDetailBuyMoneyIsNull) ? (placeholderOrServiceSuccessTime) : (buyMoneyText));
                // read StringUtils.isEmpty(orderDetail.payInterestType) ? AppConfig.DASH_PLACEHOLDER : orderDetail.payInterestType
                orderDetailPayInterestType = ((orderDetailPayInterestTypeIsEmpty) ? (placeholderOrServiceSuccessTime) : (orderDetailPayInterestType));
                // read StringUtils.isEmpty(orderDetail.serviceSuccessTime) ? AppConfig.DASH_PLACEHOLDER : orderDetail.serviceSuccessTime
                placeholderOrServiceSuccessTime = ((orderDetailServiceSuccessTimeIsEmpty) ? (placeholderOrServiceSuccessTime) : (orderDetailServiceSuccessTime));
            // 0x2000 records a shown profit row and 0x1000 a hidden one.
            if((dirtyFlags & 0x3L) != 0) {
                if(profitShow) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // GONE is used rather than INVISIBLE, so a hidden profit row takes no space in the
                // item.
                profitLayoutVisibility = ((profitShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All model-driven views are written together whenever 0x1 or 0x2 is set. There is no
        // per-field mask because the order detail reports no field changes.
        if ((dirtyFlags & 0x3L) != 0) {

            // timeView receives the service success time or the placeholder.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryNameView, orderDetailCategoryName);
            // The tag background comes from AppUtils.getTagBackground, applied to the same
            // category name this view shows.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.categoryNameView, AppUtilsGetTagBackgroundCategoryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.serviceUserNameView, orderDetailServiceUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, placeholderOrServiceSuccessTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeView, orderDetailEndTime);
            // The stamp drawable is picked by AppUtils.getStampDrawable from the service status; a
            // null order detail passes status 0.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.serviceStatusIcon, AppUtilsGetStampDrawableServiceStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productNameView, orderDetailProductName);
            // buyMoneyText holds either the formatted amount with its suffix or the placeholder,
            // as decided above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buyMoneyView, buyMoneyText);
            this.profitLayout.setVisibility(profitLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.backCommissionView, backCommissionText);
            // categoryView shows the label AppUtils.getIncomeLabel returns for the category id;
            // the category name itself goes to categoryNameView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryView, orderDetailIncomeLabelCategoryId);
            // yieldString is passed through with no placeholder fallback, so a null order detail
            // leaves it null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yieldView, yieldString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payInterestTypeView, orderDetailPayInterestType);
        }
        // The label is written under the same 0x2 condition that computed profitContent, so it
        // never receives the null default here.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.profitLabelView, profitContent);
        }
    }

    public static ItemOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root inflated from any other layout lacks this tag and is rejected with a
        // RuntimeException naming the tag found.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
