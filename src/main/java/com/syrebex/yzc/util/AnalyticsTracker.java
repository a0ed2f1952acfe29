/*
 * Reports user actions to the MAN analytics SDK. Each method builds one hit, either a custom event
 * (MANCustomHitBuilder) or a page hit (MANPageHitBuilder), copies model fields or JSON values onto
 * it as string properties, and sends it through the default tracker of the shared MAN service.
 * Nothing is kept between calls, so the methods do not depend on each other and can be called in
 * any order.
 */
package com.syrebex.yzc.util;

import android.app.Activity;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.syrebex.yzc.model.App;
import com.syrebex.yzc.model.Banner;
import com.syrebex.yzc.model.Mask;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

    /**
     * 自定义事件"推荐页广告Banner点击"
     */
    public static void trackBannerClick(Banner banner) {
        // banner must not be null, since each getter is called directly. The id becomes text
        // through String.valueOf because properties are strings, so an id of 42 is sent as "42".
        MANHitBuilders.MANCustomHitBuilder customHitBuilder = new MANHitBuilders.MANCustomHitBuilder("click_banner");
        customHitBuilder.setEventPage("page_recommend");
        customHitBuilder.setProperty("id", String.valueOf(banner.getId()));
        customHitBuilder.setProperty("title", banner.getTitle());
        customHitBuilder.setProperty("linkUrl", banner.getLinkUrl());
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(customHitBuilder.build());
    }

    /**
     * 页面进入日志
     *
     * @param pageName 页面名称
     */
    public static void trackPageView(String pageName) {
        MANPageHitBuilder pageHitBuilder = new MANPageHitBuilder(pageName);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());
    }

    public static void trackWebJump(String url, String referPage) {
        // Sent as a page hit named "web_jump" rather than as a custom event, with the caller's
        // page as refer page and the target address in the "url" property.
        MANPageHitBuilder pageHitBuilder = new MANPageHitBuilder("web_jump");
        pageHitBuilder.setReferPage(referPage);
        pageHitBuilder.setProperty("url", url);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());
    }

    /**
     * 展示遮罩广告 自定义事件
     */
    public static void trackMaskShow(Mask mask) {
        // The three mask methods send the same id, picUrl and linkUrl properties under different
        // event names, and mask must not be null in each of them.
        MANHitBuilders.MANCustomHitBuilder customHitBuilder = new MANHitBuilders.MANCustomHitBuilder("show_mask");
        customHitBuilder.setProperty("id", String.valueOf(mask.getId()));
        customHitBuilder.setProperty("picUrl", mask.getPicUrl());
        customHitBuilder.setProperty("linkUrl", mask.getLinkUrl());
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(customHitBuilder.build());
    }

    /**
     * 关闭遮罩广告 自定义事件
     *
     * @param isStopTip 是否不再提示
     */
    public static void trackMaskClose(Mask mask, boolean isStopTip) {
        MANHitBuilders.MANCustomHitBuilder customHitBuilder = new MANHitBuilders.MANCustomHitBuilder("close_mask");
        customHitBuilder.setProperty("id", String.valueOf(mask.getId()));
        customHitBuilder.setProperty("picUrl", mask.getPicUrl());
        customHitBuilder.setProperty("linkUrl", mask.getLinkUrl());
        // Sent as the text "true" or "false".
        customHitBuilder.setProperty("isStopTip", String.valueOf(isStopTip));
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(customHitBuilder.build());
    }

    /**
     * 点击遮罩广告 自定义事件
     */
    public static void trackMaskClick(Mask mask) {
        MANHitBuilders.MANCustomHitBuilder customHitBuilder = new MANHitBuilders.MANCustomHitBuilder("click_mask");
        customHitBuilder.setProperty("id", String.valueOf(mask.getId()));
        customHitBuilder.setProperty("picUrl", mask.getPicUrl());
        customHitBuilder.setProperty("linkUrl", mask.getLinkUrl());
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(customHitBuilder.build());
    }

    /**
     * 分享 自定义事件
     */
    public static void trackShareClick(Activity activity, App app) {
        MANHitBuilders.MANCustomHitBuilder customHitBuilder = new MANHitBuilders.MANCustomHitBuilder("click_share");
        // The event page is the simple name of the runtime class, so a subclass of an activity
        // reports its own name, and renaming an activity class changes the page that is sent.
        customHitBuilder.setEventPage(activity.getClass().getSimpleName());
        customHitBuilder.setProperty("type", app.getStype());
        customHitBuilder.setProperty("platformId", app.getPlatform());
        customHitBuilder.setProperty("platformName", app.getName());
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(customHitBuilder.build());
    }

    public static void trackActivityEvent(Activity activity, String event, String action) {
        // event is used as the event name exactly as given, with "action" as its only property;
        // the page comes from the activity class as in trackShareClick.
        MANHitBuilders.MANCustomHitBuilder customHitBuilder = new MANHitBuilders.MANCustomHitBuilder(event);
        customHitBuilder.setEventPage(activity.getClass().getSimpleName());
        customHitBuilder.setProperty("action", action);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(customHitBuilder.build());
    }

    /**
     * 自定义事件，属性取自 JSON 字符串
     *
     * @param event 事件名称
     */
    public static void trackCustomEvent(String event, String jsonStr) {
        MANHitBuilders.MANCustomHitBuilder customHitBuilder = new MANHitBuilders.MANCustomHitBuilder(event);
        // A null or empty jsonStr sends the event with no properties.
        if (StringUtils.isNotEmpty(jsonStr)) {
            // Parsing into a raw HashMap lets Gson choose the value types, so JSON numbers come
            // back as Double: {"step":3} is sent as step = "3.0". Nested objects or arrays reach
            // String.valueOf as their toString text. Malformed JSON throws from fromJson, and then
            // nothing is sent.
            Map<String, Object> jsonMap = new Gson().fromJson(jsonStr, HashMap.class);
            for (String key : jsonMap.keySet()) {
                customHitBuilder.setProperty(key, String.valueOf(jsonMap.get(key)));
            }
        }
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(customHitBuilder.build());
    }

    /**
     * 页面进入日志，属性取自 JSON 字符串
     *
     * @param pageName 页面名称
     */
    public static void trackPageViewWithProps(String pageName, String referPage, String jsonStr) {
        MANPageHitBuilder pageHitBuilder = new MANPageHitBuilder(pageName);
        pageHitBuilder.setReferPage(referPage);
        if (StringUtils.isNotEmpty(jsonStr)) {
            // Same JSON-to-property conversion as trackCustomEvent, so numeric values get a ".0"
            // here too.
            Map<String, Object> jsonMap = new Gson().fromJson(jsonStr, HashMap.class);
            for (String key : jsonMap.keySet()) {
                pageHitBuilder.setProperty(key, String.valueOf(jsonMap.get(key)));
            }
        }
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());
    }

}
