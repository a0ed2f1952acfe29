/*
 * Callback for a mobile-check request that runs the base parsing first. It then wraps the server
 * code and msg, the type and mobile given at construction, and an isFastUser flag from the data
 * object into a CheckMobileEvent. That event is posted on the default EventBus.
 */
package com.syrebex.yzc.http;

import com.syrebex.yzc.eventbus.CheckMobileEvent;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CheckMobileCallback extends BaseCallback {
    private int type;
    private String mobile;

    public CheckMobileCallback(int type, String mobile) {
        this.type = type;
        this.mobile = mobile;
    }

    public CheckMobileEvent toCheckMobileEvent(Response response, int id) {
        // Fills code and json; with the default settings, an error code throws here, so no event
        // is built.
        super.parseNetworkResponse(response, id);
        int isFastUser = 0;

        // isFastUser stays 0 when the response has no data object.
        if (null != json.optJSONObject("data")) {
            isFastUser = json.optJSONObject("data").optInt("isFastUser");
        }
        return new CheckMobileEvent(code, json.optString("msg"), type, mobile, isFastUser);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return toCheckMobileEvent(response, id);
    }

    @Override
    public void onResponse(Object result, int id) {
        postResult((CheckMobileEvent) result, id);
    }

    public void postResult(CheckMobileEvent event, int id) {
        EventBus.getDefault().post(event);
    }
}
