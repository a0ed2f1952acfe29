/*
 * Write-only bean: every field has a setter and none has a getter, so it is filled field by field
 * and read only by a serializer that reads fields directly. All values are strings, including the
 * isAndroid flag.
 */
package com.syrebex.yzc.model;

/**
 * What web pages get from getWebUserInfo(), as JSON.
 */
public class WebUserInfo {

    private String ver;
    private String remote;
    private String isAndroid;
    private String appChannel;
    private String accessToken;
    private String tokenSecret;

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }
}
