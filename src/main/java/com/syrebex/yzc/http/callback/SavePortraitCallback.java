/*
 * Turns the save-portrait reply into a SavePortraitResponse that holds the server code and the
 * "portraitUrl" from the "data" object, and posts it on the default EventBus. When parsing yields
 * nothing, a response with code 0 and an empty URL is posted instead.
 */
package com.syrebex.yzc.http.callback;

import com.syrebex.yzc.eventbus.SavePortraitResponse;
import com.syrebex.yzc.http.BaseCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SavePortraitCallback extends BaseCallback{

    @Override
    public void onResponse(Object response, int id) {
        postSavePortrait((SavePortraitResponse) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseSavePortrait(response, id);
    }

    /**
     * 保存头像响应结果
     * @param response
     * @param id
     * @return
     */
    public SavePortraitResponse parseSavePortrait(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // optString returns an empty string when portraitUrl is missing from data, so the URL is
        // never null from this path.
        return new SavePortraitResponse(code,
                json.optJSONObject("data").optString("portraitUrl"));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Adds nothing to the base-class error handling.
        super.onError(call, e, id);
    }

    public void postSavePortrait(SavePortraitResponse savePortraitResponse, int id) {
        if (null == savePortraitResponse) {
            //未请求到数据 使用默认的空对象
            savePortraitResponse = new SavePortraitResponse(0, "");
        }
        EventBus.getDefault().post(savePortraitResponse);
    }
}
