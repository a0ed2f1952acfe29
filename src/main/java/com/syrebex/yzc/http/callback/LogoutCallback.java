/*
 * Turns the logout reply into a LogoutEvent holding pageId and the JSON "code" value, and posts it
 * on the default EventBus. If parsing produced nothing, it posts a LogoutEvent with code -1
 * instead.
 */
package com.syrebex.yzc.http.callback;

import com.syrebex.yzc.eventbus.LogoutEvent;
import com.syrebex.yzc.http.BaseCallback;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LogoutCallback extends BaseCallback{
	private int pageId;

	@Override
    public void onResponse(Object response, int id) {
    	postLogout((LogoutEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseLogout(response, id);
    }

    /**
     * 退出响应结果
     * @param response
     * @param id
     * @return
     */
    public LogoutEvent parseLogout(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // Reads "code" from the parsed json rather than the inherited code field; optInt yields 0
        // when the key is absent.
        return new LogoutEvent(pageId, json.optInt("code"));
    }

    public void postLogout(LogoutEvent logoutEvent, int id) {
    	// A null result is replaced by an event with code -1, so subscribers always receive a
    	// LogoutEvent.
    	if (null == logoutEvent) {
            //未请求到数据 使用默认的空对象
            logoutEvent = new LogoutEvent(pageId, -1);
        }
        EventBus.getDefault().post(logoutEvent);
    }
}
