/*
 * Serializable session record: user id, two token pairs and the mobile number. Everything but
 * mobile is read-only, so the number is the only value that can change in place.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;

/**
 * The login session (data.userSession), stored as "user_info".
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String userId;
    private String accessToken;
    private String tokenSecret;
    private String desAccessToken; // token handed to web pages
    /**
     * Paired with desAccessToken, as tokenSecret is paired with accessToken.
     */
    private String desTokenSecret;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public String getDesAccessToken() {
        return desAccessToken;
    }

    public String getDesTokenSecret() {
        return desTokenSecret;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
