/*
 * Reports the result of saving a profile field. It pairs the server code with the
 * SingleSelectEvent passed to the constructor, so subscribers know which selection the save
 * answers. The SaveProfileEvent is posted on the default EventBus, and a null result is replaced
 * by one with code 0 and no selection.
 */
package com.syrebex.yzc.http.callback;

import com.syrebex.yzc.eventbus.SaveProfileEvent;
import com.syrebex.yzc.eventbus.SingleSelectEvent;
import com.syrebex.yzc.http.BaseCallback;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SaveProfileCallback extends BaseCallback{
    /**
     * The selection being saved, kept only so it can be echoed back in the event.
     */
    private SingleSelectEvent selectEvent;

    @Override
    public void onResponse(Object response, int id) {
        postSaveProfile((SaveProfileEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseSaveProfile(response, id);
    }

    public SaveProfileCallback(SingleSelectEvent selectEvent) {
        super();
        this.selectEvent = selectEvent;
    }

    /**
     * 修改昵称/性别/地址
     * @param response
     * @param id
     * @return
     */
    public SaveProfileEvent parseSaveProfile(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // code comes from the base parse on the line above, which must run first.
        return new SaveProfileEvent(code, selectEvent);
    }

    public void postSaveProfile(SaveProfileEvent saveProfileEvent, int id) {
        if (null == saveProfileEvent) {
            //未请求到数据 使用默认的空对象
            saveProfileEvent = new SaveProfileEvent(0,null);
        }
        EventBus.getDefault().post(saveProfileEvent);
    }
}
