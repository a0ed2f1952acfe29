/*
 * Result event with a server code and the portrait URL string, both fixed at construction and read
 * through getters.
 */
package com.syrebex.yzc.eventbus;

public class SavePortraitResponse {
    private int code;
    private String portraitUrl;

    public SavePortraitResponse(int code, String portraitUrl) {
        this.code = code;
        this.portraitUrl = portraitUrl;
    }

    public int getCode() {
        return code;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }
}
