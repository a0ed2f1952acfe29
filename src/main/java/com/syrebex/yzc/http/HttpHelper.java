/*
 * Static helpers build OkHttpUtils GET and POST requests that share one header set: client,
 * version, platform and channel, plus an optional signed Authorization. Each request is timed with
 * a MAN network hit builder, which is also handed to a BaseCallback so the callback can use it.
 * POSTs switch to a DES-encrypted JSON string body when AppConfig holds an active session, and
 * otherwise send a plain form. Request failures are turned into EventBus error events by
 * handleException.
 */
package com.syrebex.yzc.http;

import android.content.Context;

import com.alibaba.sdk.android.man.network.MANNetworkPerformanceHitBuilder;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.eventbus.ServerCodeException;
import com.syrebex.yzc.eventbus.ServerError;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.util.ChannelUtil;
import com.syrebex.yzc.util.Des;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.SignUtil;
import com.syrebex.yzc.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

public class HttpHelper {

    /**
     * Signed GETs use the URL alone, because params are null.
     */
    public static void getRequest(Context context, final String url, boolean auth, Callback callback) {
        getRequestWithParams(context, url, null, auth, callback);
    }

    /**
     * The url must parse as an http or https URL, since HttpUrl.parse gives null otherwise and
     * host() is then called on it.
     */
    public static void getRequestWithParams(Context context, final String url, Map<String, String> params, boolean auth,
                                            Callback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        MANNetworkPerformanceHitBuilder hitBuilder = new MANNetworkPerformanceHitBuilder(httpUrl.host(), "GET");
        // Only BaseCallback subclasses receive the timing builder; other Callback types still run,
        // but without it.
        if (callback != null && callback instanceof BaseCallback) {
            ((BaseCallback) callback).setPerformanceHitBuilder(hitBuilder);
        }
        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        builder.addHeader("User-Agent", "Yizichan_Android");
        builder.addHeader("ver", UrlConfig.appVersionCode);
        builder.addHeader("emType", "android");
        builder.addHeader("platform", "android");
        builder.addHeader("channel", ChannelUtil.getChannel(context));
        // The signature is made only when a UserInfo is stored under "user_info"; with no
        // logged-in user, the request goes out unsigned and without error.
        if (auth) {
            Object object = SharedPrefsHelper.getObject(context, "user_info");
            if (object != null && object instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) object;
                String authorization = SignUtil.generateSign(url, params, userInfo.getAccessToken(), userInfo
                        .getTokenSecret());
                builder.addHeader("Authorization", authorization);
            }
        }
        // The signature above covers these same params, so they must not change between signing
        // and sending.
        builder.params(params);
        // Request start is recorded just before execute, and connect-finished right after execute
        // returns.
        hitBuilder.hitRequestStart();
        builder.build().execute(callback);
        hitBuilder.hitConnectFinished();
    }

    /**
     * Unlike getRequest, this always tries to sign, sends no params, does not give the hit builder
     * to the callback, and widens all three timeouts to 30 seconds.
     */
    public static void getRequestWithTimeout(Context context, final String url, Callback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        MANNetworkPerformanceHitBuilder hitBuilder = new MANNetworkPerformanceHitBuilder(httpUrl.host(), "GET");
        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        builder.addHeader("User-Agent", "Yizichan_Android");
        builder.addHeader("ver", UrlConfig.appVersionCode);
        builder.addHeader("emType", "android");
        builder.addHeader("platform", "android");
        builder.addHeader("channel", ChannelUtil.getChannel(context));
        Object object = SharedPrefsHelper.getObject(context, "user_info");
        if (object != null && object instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) object;
            String authorization = SignUtil.generateSign(url, null, userInfo.getAccessToken(), userInfo.getTokenSecret
                    ());
            builder.addHeader("Authorization", authorization);
        }
        hitBuilder.hitRequestStart();
        RequestCall call = builder.build();
        // 30 * 1000 = 30000 ms, applied to the write, connect and read timeouts.
        setTimeouts(call, 30 * 1000);
        call.execute(callback);
        hitBuilder.hitConnectFinished();
    }

    /**
     * Both short POST forms always request signing.
     */
    public static void postRequest(Context context, final String url, Callback callback) {
        postRequestFull(context, url, null, true, callback);
    }

    public static void postRequestWithParams(Context context, final String url, Map<String, String> params,
                                             Callback callback) {
        postRequestFull(context, url, params, true, callback);
    }

    /**
     * Builds the body first, then runs the same timing sequence as the GET helpers.
     */
    public static void postRequestFull(Context context, final String url, Map<String, String> params,
                                       boolean auth, Callback callback) {

        HttpUrl httpUrl = HttpUrl.parse(url);
        MANNetworkPerformanceHitBuilder hitBuilder = new MANNetworkPerformanceHitBuilder(httpUrl.host(), "POST");
        if (callback != null && callback instanceof BaseCallback) {
            ((BaseCallback) callback).setPerformanceHitBuilder(hitBuilder);
        }

        OkHttpRequestBuilder builder;
        // When enabled and configured, the params are sent DES-encrypted as a JSON string body
        boolean useDes = AppConfig.isEncrypt != null
                && AppConfig.isEncrypt == 0
                && params != null
                && !params.isEmpty()
                && !StringUtils.isEmpty(AppConfig.sessionKey)
                && !StringUtils.isEmpty(AppConfig.token)
                && !StringUtils.isEmpty(AppConfig.phone);
        // Example: isEncrypt is 0, params is {"a":"1"}, and sessionKey, token and phone are all
        // set, so the body becomes the DES encryption of {"a":"1"} and a dcKey header is added. If
        // any one of these is missing, a form POST is sent.
        if (useDes) {
            builder = OkHttpUtils.postString();
            // Headers are added before the body; the Authorization signature is computed over the
            // plain params, not the encrypted text.
            addRequestHeaders(context, builder, url, params, auth, true);
            String content;
            try {
                content = Des.getinstance().strEnc(mapToJson(params), AppConfig.sessionKey, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                // If encryption fails, the stack trace is printed and an empty string body is sent
                // instead.
                content = "";
            }
            ((PostStringBuilder) builder).content(content);
        } else {
            builder = OkHttpUtils.post();
            addRequestHeaders(context, builder, url, params, auth, false);
            ((PostFormBuilder) builder).params(params);
        }
        hitBuilder.hitRequestStart();
        builder.build().execute(callback);
        hitBuilder.hitConnectFinished();
    }

    /**
     * Multipart POST that is always signed and has 30-second timeouts; when avatar is null, only
     * the params are sent.
     */
    public static void uploadAvatar(Context context, final String url, Map<String, String> params, File avatar,
                                    Callback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        MANNetworkPerformanceHitBuilder hitBuilder = new MANNetworkPerformanceHitBuilder(httpUrl.host(),
                "POST");
        if (callback != null && callback instanceof BaseCallback) {
            ((BaseCallback) callback).setPerformanceHitBuilder(hitBuilder);
        }
        PostFormBuilder builder = OkHttpUtils.post();
        addRequestHeaders(context, builder, url, params, true);
        builder.params(params);
        if (avatar != null) {
            // The file goes in the "avatar" part and keeps its own file name.
            builder.addFile("avatar", avatar.getName(), avatar);
        }
        hitBuilder.hitRequestStart();
        RequestCall call = builder.build();
        setTimeouts(call, 30 * 1000);
        call.execute(callback);
        hitBuilder.hitConnectFinished();
    }

    /**
     * Overload for form requests, which never carry a dcKey header.
     */
    private static void addRequestHeaders(Context context, OkHttpRequestBuilder builder, final String url,
                                          Map<String, String> params, boolean auth) {
        addRequestHeaders(context, builder, url, params, auth, false);
    }

    /**
     * Sets the URL and every shared header on either a GET, a form POST or a string POST builder.
     */
    private static void addRequestHeaders(Context context, OkHttpRequestBuilder builder, final String url,
                                          Map<String, String> params, boolean auth, boolean dcKey) {
        builder.url(url);
        builder.addHeader("User-Agent", "Yizichan_Android");
        builder.addHeader("ver", UrlConfig.appVersionCode);
        builder.addHeader("emType", "android");
        builder.addHeader("platform", "android");
        builder.addHeader("channel", ChannelUtil.getChannel(context));
        // The cipher header is added only when both mobile and ts are present; it is the DES
        // encryption of the mobile value, keyed with ts.
        if (params != null && params.containsKey("mobile") && params.containsKey("ts")) {
            builder.addHeader("cipher", Des.getinstance().strEnc(params.get("mobile"), params.get("ts"), null, null));
        }
        // Set only on the encrypted path, where it carries AppConfig.phone next to the encrypted
        // body.
        if (dcKey) {
            builder.addHeader("dcKey", AppConfig.phone);
        }
        // Same rule as the GETs: no stored UserInfo means no Authorization header.
        if (auth) {
            Object object = SharedPrefsHelper.getObject(context, "user_info");
            if (object != null && object instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) object;
                String authorization = SignUtil.generateSign(url, params, userInfo.getAccessToken(), userInfo
                        .getTokenSecret());
                builder.addHeader("Authorization", authorization);
            }
        }
    }

    /**
     * Serializes the string map as a JSON object, for example {"a":"1"} becomes the text
     * {"a":"1"}.
     */
    private static String mapToJson(Map<String, String> params) {
        String json;
        // A null or empty map gives an empty string rather than "{}"; the DES path only calls this
        // when params is non-empty.
        if (params == null || params.isEmpty()) {
            json = "";
        } else {
            Gson gson = new GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .create();
            json = gson.toJson(params);
        }
        return json;
    }

    /**
     * Every exception ends as exactly one EventBus post, so subscribers see all failures through
     * one channel.
     */
    public static void handleException(Exception e) {
        e.printStackTrace();
        // Server-side exceptions are passed on as they are, so subscribers keep their details.
        if (e instanceof ServerCodeException || e instanceof ServerError) {
            EventBus.getDefault().post(e);
        } else if (e instanceof UnknownHostException
                || e instanceof SocketException
                || e instanceof SocketTimeoutException) {
            // Unknown host, socket and socket-timeout failures are posted as ServerError(1); every
            // other exception falls through to ServerError(0).
            EventBus.getDefault().post(new ServerError(1));
        } else {
            EventBus.getDefault().post(new ServerError(0));
        }
    }

    /**
     * Applies the same millisecond value to the write, connect and read timeouts of this one call.
     */
    private static void setTimeouts(RequestCall call, long time) {
        call.writeTimeOut(time);
        call.connTimeOut(time);
        call.readTimeOut(time);
    }

}
