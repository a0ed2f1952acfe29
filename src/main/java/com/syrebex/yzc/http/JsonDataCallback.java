/*
 * Parses a response into a JsonDataEvent that holds the status code, the "data" object and the
 * paging context the caller passed in, then posts it on the EventBus. Parsing returns the event,
 * and onResponse hands it to postJsonData. Echoing pager and sourcePage lets subscribers match a
 * reply to the list page that asked for it.
 */
package com.syrebex.yzc.http;

import com.syrebex.yzc.eventbus.JsonDataEvent;
import com.syrebex.yzc.model.CommonPager;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class JsonDataCallback extends BaseCallback {

    /**
     * Stored only to be copied onto the event; this class never reads or changes it.
     */
    private CommonPager pager;

    private int sourcePage;

    /**
     * With no context given, pager is null and sourcePage is 0 in every event.
     */
    public JsonDataCallback() {
        super();
    }

    public JsonDataCallback(CommonPager pager, int sourcePage) {
        super();
        this.pager = pager;
        this.sourcePage = sourcePage;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseJsonData(response, id);
    }

    public JsonDataEvent parseJsonData(Response response, int id) {
        // Fills code and json, which are read just below.
        super.parseNetworkResponse(response, id);
        JsonDataEvent jsonDataEvent = new JsonDataEvent();
        jsonDataEvent.setCode(code);
        // Null when the response has no "data" object.
        jsonDataEvent.setJsonData(json.optJSONObject("data"));
        jsonDataEvent.setPager(pager);
        jsonDataEvent.setSourcePage(sourcePage);
        return jsonDataEvent;
    }

    @Override
    public void onResponse(Object response, int id) {
        postJsonData((JsonDataEvent) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void postJsonData(JsonDataEvent jsonDataEvent, int id) {
        // A null event is swapped for an empty one, so subscribers always get a JsonDataEvent.
        if (jsonDataEvent == null) {
            jsonDataEvent = new JsonDataEvent();
        }
        EventBus.getDefault().post(jsonDataEvent);
    }

}
