/*
 * Wraps the response's "data" object in a ProductsResponseModel tagged with the request key, then
 * posts it on the EventBus. Several product requests can share one event type, and subscribers
 * tell them apart by reqKey.
 */
package com.syrebex.yzc.http;

import com.syrebex.yzc.model.ProductsResponseModel;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProductsCallback extends BaseCallback {

    /**
     * Returned unchanged on every model, including when "data" is missing and null is passed.
     */
    private String reqKey;

    public ProductsCallback(String reqKey) {
        this.reqKey = reqKey;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseProducts(response, id);
    }

    public ProductsResponseModel parseProducts(Response response, int id) {
        // Needed first: it fills json.
        super.parseNetworkResponse(response, id);
        return new ProductsResponseModel(reqKey, json.optJSONObject("data"));
    }

    @Override
    public void onResponse(Object response, int id) {
        postProducts((ProductsResponseModel) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void postProducts(ProductsResponseModel data, int id) {
        EventBus.getDefault().post(data);
    }
}
