/*
 * Fetches a response body as plain text and posts it as a TextEvent tagged with the requesting
 * page's ID. It extends the library Callback directly, so it does no JSON parsing. On success the
 * body text is set; a non-successful response is closed and the event carries no text; a failed
 * call posts a TextEvent with null text.
 */
package com.syrebex.yzc.http.callback;

import com.syrebex.yzc.eventbus.TextEvent;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TextCallback extends Callback {
    private int sourcePage;// 请求来源页ID

    public TextCallback(int sourcePage) {
        super();
        this.sourcePage = sourcePage;
    }

    @Override
    public void onResponse(Object response, int id) {
        postText((TextEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws IOException {
        return parseText(response, id);
    }


    /**
     * 获取text响应结果
     * @param response
     * @param id
     * @return
     */
    public TextEvent parseText(Response response, int id) throws IOException {
        TextEvent textEvent = new TextEvent();
        textEvent.setSourcePage(sourcePage);
        if (response.isSuccessful()){
            // string() reads the whole body into memory and closes it, so the body can be read
            // only once.
            textEvent.setStrText(response.body().string());
        }else {
            // The body is not read on this path, so closing the response releases the connection.
            response.close();
        }
        return textEvent;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        // Subscribers get an event even on failure; null text marks it, and sourcePage stays the
        // same.
        EventBus.getDefault().post(new TextEvent(null, sourcePage));
    }

    public void postText(TextEvent textEvent, int id) {
        EventBus.getDefault().post(textEvent);
    }
}
