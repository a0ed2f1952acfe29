/*
 * Mutable event pairing a callback URL string with a UserInfo; both start null and are filled by
 * setters, since only the default constructor exists.
 */
package com.syrebex.yzc.eventbus;

import com.syrebex.yzc.model.UserInfo;

public class WebLoginEvent {

    private String callBackUrl;
    private UserInfo userSession;

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public UserInfo getUserSession() {
        return userSession;
    }

    public void setUserSession(UserInfo userSession) {
        this.userSession = userSession;
    }
}
