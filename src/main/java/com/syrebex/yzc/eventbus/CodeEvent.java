/*
 * Carries an integer code with an optional message and payload; the one-argument constructor
 * leaves both of them null.
 */
package com.syrebex.yzc.eventbus;

public class CodeEvent {
    private int code;
    private String msg;
    private Object data;

    public CodeEvent(int code) {
        // Delegates so that both constructors share one assignment path.
        this(code, null, null);
    }

    public CodeEvent(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
