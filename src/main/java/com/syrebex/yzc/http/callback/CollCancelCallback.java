package com.syrebex.yzc.http.callback;

import com.syrebex.yzc.eventbus.CollCancelResultEvent;
import com.syrebex.yzc.http.BaseCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the cancel-collection reply into a CollCancelResultEvent on EventBus, echoing type
 * and productId so subscribers can tell which request the result answers.
 */
public class CollCancelCallback extends BaseCallback{
    private int type;
    private int productId;

    public CollCancelCallback(int type, int productId) {
        super();
        this.type = type;
        this.productId = productId;
    }

    @Override
    public void onResponse(Object response, int id) {
        postCollCancelResult((CollCancelResultEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseCollCancelResult(response, id);
    }

    /**
     * 取消收藏响应结果
     * @param response
     * @param id
     * @return
     */
    public CollCancelResultEvent parseCollCancelResult(Response response, int id) {
        // Base parsing runs first; the inherited code read below comes after it.
        super.parseNetworkResponse(response, id);
        return new CollCancelResultEvent(type, productId, code);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void postCollCancelResult(CollCancelResultEvent collCancelResultEvent, int id) {
        // A null result becomes a zero-filled event, so a post always happens.
        if (null == collCancelResultEvent) {
            //未请求到数据 使用默认的空对象
            collCancelResultEvent = new CollCancelResultEvent(0, 0);
        }
        EventBus.getDefault().post(collCancelResultEvent);
    }
}
