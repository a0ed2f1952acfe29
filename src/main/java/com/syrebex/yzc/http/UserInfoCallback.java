/*
 * Reads the "userSession" JSON string inside "data" as a UserInfo, attaches a mobile number and
 * posts it on the EventBus. The number starts as the one passed to the constructor and is replaced
 * when the response's "data" includes its own "mobile".
 */
package com.syrebex.yzc.http;

import com.syrebex.yzc.model.UserInfo;
import com.google.gson.Gson;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UserInfoCallback extends BaseCallback {

    /**
     * Changed during parsing, so the same instance keeps the server's number for later responses.
     */
    private String mobile;

    public UserInfoCallback(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseUserInfo(response, id);
    }

    public UserInfo parseUserInfo(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // Needs a "data" object; only a present "mobile" key overrides, while an absent key keeps
        // the constructor value.
        if (json.optJSONObject("data").has("mobile")) {
            this.mobile = json.optJSONObject("data").optString("mobile");
        }
        Gson gson = new Gson();
        return gson.fromJson(json.optJSONObject("data").optString("userSession"), UserInfo.class);
    }

    @Override
    public void onResponse(Object response, int id) {
        postUserInfo((UserInfo) response, id);
    }

    public void postUserInfo(UserInfo userInfo, int id) {
        // A missing session still produces a post: an empty UserInfo carrying only the mobile
        // number.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        userInfo.setMobile(mobile);
        EventBus.getDefault().post(userInfo);
    }

}
