/*
 * Callback that turns a parsed response into a CodeEvent carrying the server code and msg, and
 * posts it on the default EventBus.
 */
package com.syrebex.yzc.http;

import com.syrebex.yzc.eventbus.CodeEvent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CodeCallback extends BaseCallback {
    private Object data;

    public CodeCallback() {
    }

    public CodeEvent toCodeEvent(Response response, int id) {
        // Sets code and json; with the default handleErrors, codes other than 1, 2 and 3 throw
        // here.
        super.parseNetworkResponse(response, id);
        return new CodeEvent(code, json.optString("msg"), data);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return toCodeEvent(response, id);
    }

    @Override
    public void onResponse(Object result, int id) {
        postResult((CodeEvent) result, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Base error handling runs first, then the stack trace is printed.
        super.onError(call, e, id);

        e.printStackTrace();
    }

    public void postResult(CodeEvent event, int id) {
        // A null result still produces a CodeEvent, with code -1.
        if (event == null) {
            event = new CodeEvent(-1);
        }
        EventBus.getDefault().post(event);
    }
}
