/*
 * Turns a web-login reply into a WebLoginEvent holding the callBackUrl given to the constructor
 * and a UserInfo that Gson maps from data.userSession. The mobile number passed in is used unless
 * the reply carries its own. Whichever number remains is written into the UserInfo when it is
 * non-empty. The event is posted on the default EventBus, or an empty WebLoginEvent if parsing
 * produced nothing.
 */
package com.syrebex.yzc.http.callback;

import com.syrebex.yzc.eventbus.WebLoginEvent;
import com.syrebex.yzc.http.BaseCallback;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.util.StringUtils;
import com.google.gson.Gson;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WebLoginCallback extends BaseCallback {
    private String mobile;
    private String callBackUrl;

    public WebLoginCallback(String mobile, String callBackUrl) {
        super();
        this.mobile = mobile;
        this.callBackUrl = callBackUrl;
    }

    @Override
    public void onResponse(Object response, int id) {
        postWebLogin((WebLoginEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseWebLogin(response, id);
    }

    public WebLoginEvent parseWebLogin(Response response, int id) {
        super.parseNetworkResponse(response, id);
        WebLoginEvent webLoginEvent = new WebLoginEvent();
        webLoginEvent.setCallBackUrl(callBackUrl);
        // has() tests only that the key is present. For example, a "mobile" of "" still replaces
        // the constructor value, and the isNotEmpty check below then leaves the UserInfo's own
        // mobile untouched.
        if (json.optJSONObject("data").has("mobile")) {
            //返回数据中带有手机号时使用返回的手机号
            mobile = json.optJSONObject("data").optString("mobile");
        }

        // The session arrives as a JSON string inside data and is mapped to UserInfo by Gson.
        UserInfo userInfo = new Gson().fromJson(json.optJSONObject("data").optString("userSession"), UserInfo.class);
        if (StringUtils.isNotEmpty(mobile)) {
            //有手机号时设置到用户信息中
            userInfo.setMobile(mobile);
        }

        webLoginEvent.setUserSession(userInfo);
        return webLoginEvent;
    }

    public void postWebLogin(WebLoginEvent webLoginEvent, int id) {
        if (null == webLoginEvent) {
            //未请求到数据 使用默认的空对象
            webLoginEvent = new WebLoginEvent();
        }
        EventBus.getDefault().post(webLoginEvent);
    }
}
