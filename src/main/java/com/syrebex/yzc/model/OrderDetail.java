/*
 * Holds one order's record: client, product, amount, term and yield, payment and bank details,
 * cost and commission figures, staff links, status codes and a list of EarnDetail rows. Most
 * accessors read or replace their field directly. The date getters instead cut stored timestamps
 * to the text before the first space and return AppConfig.DASH_PLACEHOLDER for empty values.
 * yieldString, termString and getPayBankcardNumber build display text from several fields at once,
 * so they reflect whatever was set last and need no particular call order.
 */
package com.syrebex.yzc.model;

import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetail {

    /**
     * Primitive ids and codes default to 0 when never set, which cannot be told apart from a real
     * 0.
     */
    private int id; // 订单id

    private int userId; // 用户id

    private String serviceUserName; // 服务人姓名

    private String serviceUserNo; // 手机号

    private String serviceUserAddress; // 服务人地址

    private int productId; // 产品id

    private int yieldId; // 产品结算率id

    private String productName; // 产品名称

    private BigDecimal buyMoney; // 购买金额

    /**
     * The term is kept as a string; termString joins it with additionalTerm and dateType.
     */
    private String term; // 期限

    /**
     * May be null; yieldString checks for that before formatting it.
     */
    private BigDecimal yield; // 年化收益

    private String endTime; // 到期日期

    private String payInterestType; // 付息方式

    private String bankName; // 所属银行

    private String payBankName; // 打款银行卡

    private String payBankCardNo; // 打款银行卡号

    private String payMoneyTime; // 打款日

    private String serviceSuccessTime;

    private BigDecimal upstreamCost; // 上游费用
    // 易最早阶梯返费
    private BigDecimal backCommissionCost; // 财富客经理返费

    private int adminId;

    private String adminName; // 易最早：阶梯返费，财富客经理：易最早阶梯返费 ；上游成本：上游名称

    private String bargainStatus; // 易最早：协议快照	财富客经理：返费协议	上游成本：上游协议

    private String confirmStatus; // 易最早：阶梯返费	财富客经理：返费	上游成本：还有佣金

    private BigDecimal incomeCost; // 易最早：具体返费金额	财富客经理：具体返费金额	上游成本：具体表费金额

    private String costStatus; // 成本状态 (上游成本是否返费到账截图写入，1是 0否)

    /**
     * Primitive byte, so an unset order reads 0, a value outside the 1 to 3 codes listed beside
     * it.
     */
    private byte status; // 状态 1打款确认 2服务体现 3收益体现

    private String remark; // 备注

    private String createTime; // 创建时间

    private String updateTime; // 更新时间

    private String userCall; // 持有客户专属经理名字

    private String mobile; // 持有客户专属经理手机号

    private int userAdminId; // 财富客经理id

    private String userAdminName; // 财富客经理名字

    private int categoryId; // 产品类型id

    private String categoryName; // 产品类型名称

    //1：为税前  2：为税后
    private byte tax;

    // 服务状态 0 客户服务中，1 服务成功，2 服务失败
    private byte serviceStatus;

    // 客户服务中，服务成功，服务失败
    private String serviceStatusName;

    /**
     * The setter stores the given list and the getter returns that same reference, so changes a
     * caller makes to it show up here; it stays null until set.
     */
    private List<EarnDetail> earnList;

    // 0浮动,1固定
    private byte isFloat;

    /**
     * termString reads it only when term is non-empty, placing it after a "+".
     */
    private String additionalTerm; // 0+30

    /**
     * Appended by termString directly after the number, with no separator.
     */
    private String dateType; // 期限单位

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getServiceUserName() {
        return serviceUserName;
    }

    public void setServiceUserName(String serviceUserName) {
        this.serviceUserName = serviceUserName;
    }

    public String getServiceUserNo() {
        return serviceUserNo;
    }

    public void setServiceUserNo(String serviceUserNo) {
        this.serviceUserNo = serviceUserNo;
    }

    public String getServiceUserAddress() {
        return serviceUserAddress;
    }

    public void setServiceUserAddress(String serviceUserAddress) {
        this.serviceUserAddress = serviceUserAddress;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getYieldId() {
        return yieldId;
    }

    public void setYieldId(int yieldId) {
        this.yieldId = yieldId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public BigDecimal getYield() {
        return yield;
    }

    public void setYield(BigDecimal yield) {
        this.yield = yield;
    }

    /**
     * When StringUtils.isEmpty reports the value empty, it returns the placeholder; otherwise it
     * returns only the text before the first space, so a stored "yyyy-MM-dd HH:mm:ss" reads back
     * as "yyyy-MM-dd". getPayMoneyTime and getServiceSuccessTime follow the same rule.
     */
    public String getEndTime() {
        return StringUtils.isEmpty(endTime) ? AppConfig.DASH_PLACEHOLDER : endTime.split(" ")[0];
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPayInterestType() {
        return payInterestType;
    }

    public void setPayInterestType(String payInterestType) {
        this.payInterestType = payInterestType;
    }

    /**
     * Turns an empty bank name into "" rather than the dash placeholder that the date getters use.
     */
    public String getBankName() {
        return StringUtils.isEmpty(bankName) ? "" : bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPayBankName() {
        return payBankName;
    }

    public void setPayBankName(String payBankName) {
        this.payBankName = payBankName;
    }

    public String getPayBankCardNo() {
        return payBankCardNo;
    }

    public void setPayBankCardNo(String payBankCardNo) {
        this.payBankCardNo = payBankCardNo;
    }

    public String getPayMoneyTime() {
        return StringUtils.isEmpty(payMoneyTime) ? AppConfig.DASH_PLACEHOLDER : payMoneyTime.split(" ")[0];
    }

    public void setPayMoneyTime(String payMoneyTime) {
        this.payMoneyTime = payMoneyTime;
    }

    public String getServiceSuccessTime() {
        return StringUtils.isEmpty(serviceSuccessTime) ? AppConfig.DASH_PLACEHOLDER : serviceSuccessTime.split(" ")[0];
    }

    public void setServiceSuccessTime(String serviceSuccessTime) {
        this.serviceSuccessTime = serviceSuccessTime;
    }

    public BigDecimal getUpstreamCost() {
        return upstreamCost;
    }

    public void setUpstreamCost(BigDecimal upstreamCost) {
        this.upstreamCost = upstreamCost;
    }

    public BigDecimal getBackCommissionCost() {
        return backCommissionCost;
    }

    public void setBackCommissionCost(BigDecimal backCommissionCost) {
        this.backCommissionCost = backCommissionCost;
    }

    public BigDecimal getIncomeCost() {
        return incomeCost;
    }

    public void setIncomeCost(BigDecimal incomeCost) {
        this.incomeCost = incomeCost;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getBargainStatus() {
        return bargainStatus;
    }

    public void setBargainStatus(String bargainStatus) {
        this.bargainStatus = bargainStatus;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getCostStatus() {
        return costStatus;
    }

    public void setCostStatus(String costStatus) {
        this.costStatus = costStatus;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserCall() {
        return userCall;
    }

    public void setUserCall(String userCall) {
        this.userCall = userCall;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserAdminId() {
        return userAdminId;
    }

    public void setUserAdminId(int userAdminId) {
        this.userAdminId = userAdminId;
    }

    public String getUserAdminName() {
        return userAdminName;
    }

    public void setUserAdminName(String userAdminName) {
        this.userAdminName = userAdminName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * tax picks the prefix in yieldString: 1 adds "税前", 2 adds "税后", and any other value,
     * including the default 0, adds none.
     */
    public byte getTax() {
        return tax;
    }

    public void setTax(byte tax) {
        this.tax = tax;
    }

    /**
     * Kept apart from serviceStatusName; setting the code does not update the name, so the two are
     * set separately.
     */
    public byte getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(byte serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceStatusName() {
        return serviceStatusName;
    }

    public void setServiceStatusName(String serviceStatusName) {
        this.serviceStatusName = serviceStatusName;
    }

    public List<EarnDetail> getEarnList() {
        return earnList;
    }

    public void setEarnList(List<EarnDetail> earnList) {
        this.earnList = earnList;
    }

    /**
     * isFloat 0 makes yieldString append "+浮动"; since a primitive byte starts at 0, an order whose
     * flag was never set reads as floating.
     */
    public byte getIsFloat() {
        return isFloat;
    }

    public void setIsFloat(byte isFloat) {
        this.isFloat = isFloat;
    }

    public String getAdditionalTerm() {
        return additionalTerm;
    }

    public void setAdditionalTerm(String additionalTerm) {
        this.additionalTerm = additionalTerm;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }




    /**
     * Starts from "待定" and replaces it only when yield is non-null, prefixing by tax and adding
     * "%" after StringUtils.formatCents. The floating check runs outside the null check, so a null
     * yield with isFloat 0 gives "待定+浮动". With tax 2 and isFloat 0 the result is "税后", the
     * formatted yield, "%", then "+浮动".
     */
    public String yieldString() {
        String result = "待定";
        if (yield != null) {
            if (tax == 1) {
                result = "税前" + (StringUtils.formatCents(yield) + "%");
            } else if (tax == 2) {
                result = "税后" + (StringUtils.formatCents(yield) + "%");
            } else {
                result = StringUtils.formatCents(yield) + "%";
            }
        }
        if (isFloat == 0) {
            result += "+浮动";
        }

        return result;
    }

    /**
     * Returns the placeholder unless term is non-empty. It then appends "+" and additionalTerm if
     * present, and dateType with no separator. Term "3", additionalTerm "30" and dateType "天" give
     * "3+30天"; an empty additionalTerm gives "3天"; an empty term hides the other two.
     */
    public String termString() {
        String result = AppConfig.DASH_PLACEHOLDER; // 0+30+天
        if (StringUtils.isNotEmpty(getTerm())) {
            result = getTerm();
            if (StringUtils.isNotEmpty(getAdditionalTerm())) {
                result = result + "+" + getAdditionalTerm();
            }
            if (StringUtils.isNotEmpty(getDateType())) {
                result = result + getDateType();
            }
        }

        return result;
    }

    /**
     * Three cases: if both the bank name and the card number are empty, it returns the
     * placeholder. If there is a card number, with or without a name, it returns that number
     * passed through StringUtils.maskTail. If there is only a name, it returns the name unchanged.
     */
    public String getPayBankcardNumber() {
        if (StringUtils.isEmpty(getPayBankName()) && StringUtils.isEmpty(getPayBankCardNo())) {
            return AppConfig.DASH_PLACEHOLDER;
        } else if (StringUtils.isNotEmpty(getPayBankCardNo())) {
            return StringUtils.maskTail(getPayBankCardNo());
        } else {
            return getPayBankName();
        }

    }
}
