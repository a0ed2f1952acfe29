/*
 * Serializable bean for one product entry: identity and type codes, name, a yield range and
 * subsidy figures, term and term unit, minimum and remaining amounts, display tags and texts, time
 * strings and several status flags. It holds no logic. Each getter returns its field as stored and
 * each setter replaces it, so any formatting or defaulting happens in callers. Flags kept in boxed
 * Byte or Integer fields read as null until set, while the primitive byte and int fields read as
 * 0.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommonProductModel implements Serializable {

    /**
     * Fixed stream version id; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -128562675988763294L;

    /**
     * 产品id
     */
    private Integer id;

    /**
     * 类型
     */
    private Byte type;

    /**
     * Boxed Integer codes stay null when never set, unlike the primitive fields below, so a caller
     * comparing them to int literals must guard against unboxing a null.
     */
    private Integer globalParentType;

    private Integer globalType;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 年化收益
     */
    private BigDecimal expAnnualYield;

    /**
     * Upper end of the yield, kept beside expAnnualYield; nothing here checks that it is not below
     * it, and either may be null.
     */
    private BigDecimal maxAnnualYield;
    /**
     * 期限
     */
    private Integer term;

    /**
     * 期限单位（如天，月，年）
     */
    private String termType;

    /**
     * 产品描述（文案）
     */
    private String recommendDesc;

    /**
     * 选择器
     */
    private byte isSelect;
    /**
     * 操作标注（1-可展示，0-不可展示）
     */
    private byte operationalAnnotation;
    /**
     * 起投金额
     */
    private BigDecimal minMoney;

    private BigDecimal surplusMoney; // 零钱计划 剩余可投金额

    /**
     * Free display strings with no trimming or default, so an unset tag is returned as null.
     */
    private String tag1;
    private String tag2;
    private String tagTitle;

    /**
     * The time values are plain strings passed through untouched; no parsing or format check
     * happens in this class.
     */
    private String snappingTime; //  抢购开始时间

    private String buyExpiredTime;//  购买期限过期时间

    private Byte isNovice; //是否新手

    private Byte status; //计划状态 1启用 0未启用

    private Byte isCycle; // 零钱计划 是否已到申购日  0:否  1:是

    private String jpPageDesc; // 零钱计划 中间通知文案

    private BigDecimal rateProgress; // 零钱计划 进度百分比值

    private String limitBuy;
    private String yieldAppend;
    /**
     * The yields before and after subsidy are independent fields: expAnnualYield is not derived
     * from them, and setting one does not update the others.
     */
    private BigDecimal beforeSubsidyAnnualYield;
    private BigDecimal subsidyAnnualYield;
    /**
     * Boxed, so it is null rather than 0 when the source gives no subsidy days.
     */
    private Integer subsidyDay;
    private String subsidyDesc;

    /**
     * The iscash accessors sit ahead of the field's declaration, which Java allows; the returned
     * Byte is null until setIscash is called.
     */
    public Byte getIscash() {
        return iscash;
    }

    public void setIscash(Byte iscash) {
        this.iscash = iscash;
    }

    private Byte iscash;// 是否易周存 1=是易周存

    /**
     * 产品提醒状态 0 完成提醒
     * 1 相同提醒
     * 2 可以提醒
     * 3 不可以提醒
     */
    private int remindStatus;

    /**
     * Extra display strings with no default, returned exactly as set.
     */
    private String activityTag;

    private String progressTip;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Integer getGlobalParentType() {
        return globalParentType;
    }

    public void setGlobalParentType(Integer globalParentType) {
        this.globalParentType = globalParentType;
    }

    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getExpAnnualYield() {
        return expAnnualYield;
    }

    public void setExpAnnualYield(BigDecimal expAnnualYield) {
        this.expAnnualYield = expAnnualYield;
    }

    public Integer getTerm() {
        return term;
    }

    public void setTerm(Integer term) {
        this.term = term;
    }

    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    /**
     * Primitive byte, so a fresh instance reads 0, the not-displayable value in the field's
     * comment, until it is set to 1.
     */
    public byte getOperationalAnnotation() {
        return operationalAnnotation;
    }

    public void setOperationalAnnotation(byte operationalAnnotation) {
        this.operationalAnnotation = operationalAnnotation;
    }

    public BigDecimal getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(BigDecimal minMoney) {
        this.minMoney = minMoney;
    }

    /**
     * The int defaults to 0, which the field's comment lists as the reminder-completed state, so
     * an unset instance reports that state rather than an unknown one.
     */
    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    /**
     * Primitive byte as well, reading 0 when never set.
     */
    public byte getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(byte isSelect) {
        this.isSelect = isSelect;
    }

    public String getSnappingTime() {
        return snappingTime;
    }

    public void setSnappingTime(String snappingTime) {
        this.snappingTime = snappingTime;
    }

    public String getBuyExpiredTime() {
        return buyExpiredTime;
    }

    public void setBuyExpiredTime(String buyExpiredTime) {
        this.buyExpiredTime = buyExpiredTime;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    /**
     * isNovice, status and isCycle are boxed, so a caller writing getStatus() == 1 throws
     * NullPointerException when the value was never set.
     */
    public Byte getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(Byte isNovice) {
        this.isNovice = isNovice;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public BigDecimal getMaxAnnualYield() {
        return maxAnnualYield;
    }

    public void setMaxAnnualYield(BigDecimal maxAnnualYield) {
        this.maxAnnualYield = maxAnnualYield;
    }

    public BigDecimal getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(BigDecimal surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public Byte getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(Byte isCycle) {
        this.isCycle = isCycle;
    }

    public String getJpPageDesc() {
        return jpPageDesc;
    }

    public void setJpPageDesc(String jpPageDesc) {
        this.jpPageDesc = jpPageDesc;
    }

    public BigDecimal getRateProgress() {
        return rateProgress;
    }

    public void setRateProgress(BigDecimal rateProgress) {
        this.rateProgress = rateProgress;
    }

    public String getLimitBuy() {
        return limitBuy;
    }

    public void setLimitBuy(String limitBuy) {
        this.limitBuy = limitBuy;
    }

    public String getYieldAppend() {
        return yieldAppend;
    }

    public void setYieldAppend(String yieldAppend) {
        this.yieldAppend = yieldAppend;
    }

    public BigDecimal getBeforeSubsidyAnnualYield() {
        return beforeSubsidyAnnualYield;
    }

    public void setBeforeSubsidyAnnualYield(BigDecimal beforeSubsidyAnnualYield) {
        this.beforeSubsidyAnnualYield = beforeSubsidyAnnualYield;
    }

    public BigDecimal getSubsidyAnnualYield() {
        return subsidyAnnualYield;
    }

    public void setSubsidyAnnualYield(BigDecimal subsidyAnnualYield) {
        this.subsidyAnnualYield = subsidyAnnualYield;
    }

    public Integer getSubsidyDay() {
        return subsidyDay;
    }

    public void setSubsidyDay(Integer subsidyDay) {
        this.subsidyDay = subsidyDay;
    }

    public String getSubsidyDesc() {
        return subsidyDesc;
    }

    public void setSubsidyDesc(String subsidyDesc) {
        this.subsidyDesc = subsidyDesc;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getProgressTip() {
        return progressTip;
    }

    public void setProgressTip(String progressTip) {
        this.progressTip = progressTip;
    }
}
