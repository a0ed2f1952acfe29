/*
 * Parses the set-password reply into a FindPasswordEvent that holds the response code and the
 * "msg" text, then posts it on the default EventBus. The object returned by parseNetworkResponse
 * is what onResponse receives and casts.
 */
package com.syrebex.yzc.http.callback;

import com.syrebex.yzc.eventbus.FindPasswordEvent;
import com.syrebex.yzc.http.BaseCallback;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FindPasswordCallback extends BaseCallback{

    @Override
    public void onResponse(Object response, int id) {
        postFindPassword((FindPasswordEvent)response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseFindPassword(response, id);
    }

    /**
     * 设置密码响应结果
     * @param response
     * @param id
     * @return
     */
    public FindPasswordEvent parseFindPassword(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // code and json are fields that the base-class parse on the line above fills in, so that
        // call has to run first.
        return new FindPasswordEvent(code, json.optString("msg"));
    }

    public void postFindPassword(FindPasswordEvent findPasswordEvent, int id) {
        EventBus.getDefault().post(findPasswordEvent);
    }
}
