/*
 * Holds startup configuration: the product category list, filter conditions for those categories,
 * several URLs, the register agreement list and an isEncrypt flag. It is a plain Serializable
 * holder with no logic, so any field that was never set stays null.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;
import java.util.List;

public class AppInit implements Serializable {

    private static final long serialVersionUID = 8259724168365197171L;
    /**
     * Like every list here, this is null rather than empty when never set, so callers must check
     * before iterating.
     */
    private List<ProductsCatalog> typeList; // 产品分类列表
    private List<ProductsCondition> conditionList; // 产品分类过滤条件列表
    private String aboutUsUrl;//关于我们
    private List<Agreement> registerAgreementList;
    /**
     * A boxed Byte, so "not set" is null and stays distinct from 0. Unboxing a null into a byte
     * throws a NullPointerException.
     */
    private Byte isEncrypt; // 是否采用加密请求
    private String pdfUrl;
    private String discoverHomeUrl;
    private String shareFriendImgUrl;

    public List<ProductsCatalog> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<ProductsCatalog> typeList) {
        this.typeList = typeList;
    }

    public List<ProductsCondition> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<ProductsCondition> conditionList) {
        this.conditionList = conditionList;
    }

    public Byte getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(Byte isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public List<Agreement> getRegisterAgreementList() {
        return registerAgreementList;
    }

    public void setRegisterAgreementList(List<Agreement> registerAgreementList) {
        this.registerAgreementList = registerAgreementList;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getDiscoverHomeUrl() {
        return discoverHomeUrl;
    }

    public void setDiscoverHomeUrl(String discoverHomeUrl) {
        this.discoverHomeUrl = discoverHomeUrl;
    }

    public String getShareFriendImgUrl() {
        return shareFriendImgUrl;
    }

    public void setShareFriendImgUrl(String shareFriendImgUrl) {
        this.shareFriendImgUrl = shareFriendImgUrl;
    }
}
