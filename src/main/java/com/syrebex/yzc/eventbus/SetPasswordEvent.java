/*
 * Immutable pair of a code and a message, both set in the constructor and only read through
 * getters.
 */
package com.syrebex.yzc.eventbus;

public class SetPasswordEvent {
    private int code;
    private String msg;

    public SetPasswordEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
