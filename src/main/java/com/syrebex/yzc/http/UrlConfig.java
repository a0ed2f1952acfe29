/*
 * Static registry of server addresses: a few string fields are assigned from outside, and each
 * getter appends a fixed endpoint path to baseUrl. Nothing is cached; every call builds a new
 * string from the current baseUrl, so changing baseUrl at run time changes all later URLs.
 */
package com.syrebex.yzc.http;

public class UrlConfig {
    /**
     * Must be set before any getter runs, because new StringBuffer(null) throws
     * NullPointerException. Give it without a trailing slash, since every path starts with one: a
     * base B yields B + "/index", while a B ending in a slash yields a double slash.
     */
    public static String baseUrl;
    public static String pdfViewerUrl;
    public static String appVersionCode;
    public static String discoverHomeUrl;
    public static String aboutUsUrl;
    public static String payBaseUrl;
    /**
     * Has a built-in value, unlike the other fields here, which start null.
     */
    public static String defaultHost = "http://192.168.1.114:8010/yizichan-api-web";

    /**
     * 版本控制接口
     */
    public static String getVersionUrl() {
        // With baseUrl B the result is B + "/config/version"; the other getters follow the same
        // pattern.
        return new StringBuffer(baseUrl).append("/config/version").toString();
    }

    /**
     * 首页接口
     */
    public static String getIndexUrl() {
        return new StringBuffer(baseUrl).append("/index").toString();
    }

    /**
     * Path /basic/init, separate from the /index family used by getIndexUrl and getAdvertUrl.
     */
    public static String getInitUrl() {
        return new StringBuffer(baseUrl).append("/basic/init").toString();
    }

    public static String getAdvertUrl() {
        return new StringBuffer(baseUrl).append("/index/advert").toString();
    }

    /**
     * Path under /reg, the only endpoint here with that prefix.
     */
    public static String getCheckMobileUrl() {
        return new StringBuffer(baseUrl).append("/reg/checkmobile").toString();
    }

    // 获取下载权限
    public static String getDownloadAuthUrl() {
        // Sits under /goods, like the copy, queryIsAgree and saveIsAgree paths.
        return new StringBuffer(baseUrl).append("/goods/download/auth").toString();
    }

    public static String getProductDetailUrl() {
        return new StringBuffer(baseUrl).append("/product/detail").toString();
    }

    public static String getProductCopyUrl() {
        return new StringBuffer(baseUrl).append("/goods/product/copy").toString();
    }

    public static String getQueryIsAgreeUrl() {
        return new StringBuffer(baseUrl).append("/goods/queryIsAgree").toString();
    }

    public static String getSaveIsAgreeUrl() {
        return new StringBuffer(baseUrl).append("/goods/saveIsAgree").toString();
    }

    /**
     * Two login paths exist, /userlogin here and /newUserLogin below, and neither carries the
     * /auth suffix.
     */
    public static String getUserLoginUrl() {
        return new StringBuffer(baseUrl).append("/userlogin").toString();
    }

    public static String getNewUserLoginUrl() {
        return new StringBuffer(baseUrl).append("/newUserLogin").toString();
    }

    public static String getLogoutUrl() {
        return new StringBuffer(baseUrl).append("/my/loginout").toString();
    }

    public static String getPwdSetAuthUrl() {
        return new StringBuffer(baseUrl).append("/pwd/set/auth").toString();
    }

    public static String getUpdatePwdUrl() {
        return new StringBuffer(baseUrl).append("/pwd/updatepwd").toString();
    }

    public static String getCenterIndexUrl() {
        return new StringBuffer(baseUrl).append("/center/index").toString();
    }

    /**
     * Path /getcode sits directly under baseUrl with no prefix.
     */
    public static String getCodeUrl() {
        return new StringBuffer(baseUrl).append("/getcode").toString();
    }

    public static String getGoodsListUrl() {
        return new StringBuffer(baseUrl).append("/goods/list").toString();
    }

    public static String getSearchListUrl() {
        return new StringBuffer(baseUrl).append("/search/list").toString();
    }

    /**
     * From here on, most paths end in an /auth segment, which is part of the route text itself
     * rather than a separate parameter.
     */
    public static String getUserSetAuthUrl() {
        return new StringBuffer(baseUrl).append("/user/center/user/set/auth").toString();
    }

    public static String getAgreeProductUrl() {
        return new StringBuffer(baseUrl).append("/agree/product/auth").toString();
    }

    public static String getAgreeProductListUrl() {
        return new StringBuffer(baseUrl).append("/agree/product/list/auth").toString();
    }

    public static String getCollectionListUrl() {
        return new StringBuffer(baseUrl).append("/collection/list/auth").toString();
    }

    public static String getCollectionCancelUrl() {
        return new StringBuffer(baseUrl).append("/collection/product/cancel/auth").toString();
    }

    public static String getCollectionProductUrl() {
        return new StringBuffer(baseUrl).append("/collection/product/auth").toString();
    }

    //建议反馈接口
    public static String getSuggestionUrl() {
        // Uses + instead of StringBuffer, so a null baseUrl yields a string starting with "null"
        // instead of throwing.
        return baseUrl + "/user/center/suggestion";
    }

    public static String getShareContentUrl() {
        return new StringBuffer(baseUrl).append("/share/content").toString();
    }

    public static String getUserSetSaveUrl() {
        return new StringBuffer(baseUrl).append("/user/center/set/save/auth").toString();
    }

    public static String getPortraitSaveUrl() {
        // The prefix here is /center/user/set, while getUserSetSaveUrl uses /user/center/set.
        return new StringBuffer(baseUrl).append("/center/user/set/portrait/save/auth").toString();
    }

    /**
     * The five consignee getters share the /user/center/consignee prefix and differ only in the
     * action segment.
     */
    public static String getConsigneeListUrl() {
        return new StringBuffer(baseUrl).append("/user/center/consignee/list/auth").toString();
    }

    public static String getConsigneeUpdateUrl() {
        return new StringBuffer(baseUrl).append("/user/center/consignee/update/auth").toString();
    }

    public static String getConsigneeDeleteUrl() {
        return new StringBuffer(baseUrl).append("/user/center/consignee/delete/auth").toString();
    }

    public static String getConsigneeDefaultUrl() {
        return new StringBuffer(baseUrl).append("/user/center/consignee/default/auth").toString();
    }

    public static String getConsigneeGetUrl() {
        return new StringBuffer(baseUrl).append("/user/center/consignee/get/auth").toString();
    }

    /**
     * Path /message/save, unlike the read, list and detail message paths under /user/message.
     */
    public static String getMessageSaveUrl() {
        return new StringBuffer(baseUrl).append("/message/save").toString();
    }

    public static String getGoodsHotUrl() {
        return new StringBuffer(baseUrl).append("/goods/hot").toString();
    }

    public static String getProductRecommendUrl() {
        return new StringBuffer(baseUrl).append("/product/recommend").toString();
    }

    /**
     * Service list and detail share the /user/service prefix, and both end in /auth.
     */
    public static String getServiceListUrl() {
        return new StringBuffer(baseUrl).append("/user/service/list/auth").toString();
    }

    public static String getServiceDetailUrl() {
        return new StringBuffer(baseUrl).append("/user/service/detail/auth").toString();
    }

    public static String getMessageReadUrl() {
        return new StringBuffer(baseUrl).append("/user/message/read/auth").toString();
    }

    public static String getMessageListUrl() {
        return new StringBuffer(baseUrl).append("/user/message/list/auth").toString();
    }

    public static String getMessageDetailUrl() {
        return new StringBuffer(baseUrl).append("/user/message/detail/auth").toString();
    }

    /**
     * 获取用户银行卡列表
     *
     * @return url
     */
    public static String getBankCardListUrl() {
        return new StringBuffer(baseUrl).append("/user/bankcard/list/auth").toString();
    }

    /**
     * Pairs with getBankCardListUrl under the /user/bankcard prefix.
     */
    public static String getBankCardSaveUrl() {
        return new StringBuffer(baseUrl).append("/user/bankcard/save/auth").toString();
    }

    /**
     * 获取该用户的标签信息
     *
     * @return url
     */
    public static String getTagUrl() {
        return new StringBuffer(baseUrl).append("/user/tag/auth").toString();
    }

    /**
     * 清除用户记录
     *
     * @return url
     */
    public static String getClearUrl() {
        return new StringBuffer(baseUrl).append("/user/clear/auth").toString();
    }
}
