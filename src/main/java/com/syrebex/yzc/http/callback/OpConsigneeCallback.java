/*
 * Wraps the reply to a consignee operation in an OpConsigneeResponse. The response pairs the
 * server code with the opType and Consignee given to the constructor, and is posted on the default
 * EventBus. Echoing those two values lets a subscriber tell which operation and which record the
 * code answers. Errors are passed unchanged to the base-class handler.
 */
package com.syrebex.yzc.http.callback;

import com.syrebex.yzc.eventbus.OpConsigneeResponse;
import com.syrebex.yzc.http.BaseCallback;
import com.syrebex.yzc.model.Consignee;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OpConsigneeCallback extends BaseCallback{
    private int opType;
    private Consignee consignee;



    public OpConsigneeCallback(int opType,Consignee consignee) {
        super();
        this.opType = opType;
        this.consignee = consignee;
    }

    @Override
    public void onResponse(Object response, int id) {
        postOpConsignee((OpConsigneeResponse)response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseOpConsignee(response, id);
    }


    public OpConsigneeResponse parseOpConsignee(Response response, int id) {
        // The base parse sets code, so it has to come before the response is built.
        super.parseNetworkResponse(response, id);
        return new OpConsigneeResponse(code,opType,consignee);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void postOpConsignee(OpConsigneeResponse response, int id) {
        // A null parse result becomes a response with both ints 0 and no consignee, so a
        // subscriber still gets an event.
        if (null == response) {
            //未请求到数据 使用默认的空对象
            response = new OpConsigneeResponse(0,0,null);
        }
        EventBus.getDefault().post(response);
    }
}
