/*
 * Result event built by CheckMobileCallback from the server code and msg, the type and mobile the
 * callback was created with, and an isFastUser flag that is 0 when the response had no data
 * object.
 */
package com.syrebex.yzc.eventbus;

public class CheckMobileEvent {
    private int code;
    private String msg, mobile;
    private int type;
    private int isFastUser;

    public CheckMobileEvent(int code, String msg, int type, String mobile, int isFastUser){
        this.code = code;
        this.msg = msg;
        this.type = type;
        this.mobile = mobile;
        this.isFastUser = isFastUser;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIsFastUser() {
        return isFastUser;
    }
}
