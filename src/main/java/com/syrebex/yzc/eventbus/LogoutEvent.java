/*
 * Immutable pair of a type and a code, set once in the constructor; neither value has a setter.
 */
package com.syrebex.yzc.eventbus;

public class LogoutEvent {
    private int type;
    private int code;

    public LogoutEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
