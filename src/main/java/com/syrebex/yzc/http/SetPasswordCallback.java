/*
 * Posts the status code and "msg" text from the response as a SetPasswordEvent on the EventBus.
 */
package com.syrebex.yzc.http;

import com.syrebex.yzc.eventbus.SetPasswordEvent;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        postSetPassword((SetPasswordEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseSetPassword(response, id);
    }

    public SetPasswordEvent parseSetPassword(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // Code comes from the base parse; msg is an empty string when it is absent.
        return new SetPasswordEvent(code, json.optString("msg"));
    }

    public void postSetPassword(SetPasswordEvent event, int id) {
        EventBus.getDefault().post(event);
    }

}
