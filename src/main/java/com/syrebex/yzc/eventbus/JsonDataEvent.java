/*
 * Mutable event bundling a response code, a CommonPager, the raw JSONObject and a sourcePage
 * number; it has only the default constructor, so every field is filled through setters.
 */
package com.syrebex.yzc.eventbus;

import com.syrebex.yzc.model.CommonPager;

import org.json.JSONObject;

public class JsonDataEvent {
    private int code;
    private CommonPager pager;
    private JSONObject jsonData;
    /**
     * Unset fields keep Java defaults: 0 for code and sourcePage, and null for pager and jsonData.
     */
    private int sourcePage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CommonPager getPager() {
        return pager;
    }

    public void setPager(CommonPager pager) {
        this.pager = pager;
    }

    public JSONObject getJsonData() {
        return jsonData;
    }

    public void setJsonData(JSONObject jsonData) {
        this.jsonData = jsonData;
    }

    public int getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }
}
