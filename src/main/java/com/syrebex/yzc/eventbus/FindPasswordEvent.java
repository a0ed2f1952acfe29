/*
 * Immutable pair of a code and a message, both fixed at construction and read back through
 * getters.
 */
package com.syrebex.yzc.eventbus;

public class FindPasswordEvent {
    private int code;
    private String msg;

    public FindPasswordEvent(int code, String msg) {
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
