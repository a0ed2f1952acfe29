/*
 * Reads the "shareModel" string inside "data" as a ShareContent. It then posts that content
 * together with the type, app and mode of the ShareEvent that asked for it. The response must
 * contain a "data" object, since optJSONObject returns null and the chained optString call would
 * then fail.
 */
package com.syrebex.yzc.http;

import com.syrebex.yzc.eventbus.ShareEvent;
import com.syrebex.yzc.eventbus.ShareResponseEvent;
import com.syrebex.yzc.model.ShareContent;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ShareCallback extends BaseCallback {

    /**
     * Must not be null: postShareContent reads three fields from it on every response.
     */
    private ShareEvent shareEvent;

    public ShareCallback(ShareEvent shareEvent) {
        super();
        this.shareEvent = shareEvent;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseShareContent(response, id);
    }

    public ShareContent parseShareContent(Response response, int id) {
        super.parseNetworkResponse(response, id);
        Gson gson = new Gson();
        // The shareModel value is itself a JSON string that Gson deserializes.
        return gson.fromJson(json.optJSONObject("data").optString("shareModel"),
                ShareContent.class);
    }

    @Override
    public void onResponse(Object response, int id) {
        postShareContent((ShareContent) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void postShareContent(ShareContent shareContent, int id) {
        // Copies the request's type, app and mode onto the reply, so the subscriber knows where
        // and how to share.
        EventBus.getDefault().post(new ShareResponseEvent(shareEvent.getType(), shareEvent.getApp(),
                shareEvent.getMode(), shareContent));
    }
}
