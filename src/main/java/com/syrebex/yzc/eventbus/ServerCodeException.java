/*
 * Unchecked exception that holds code, redir and msg, all fixed at construction.
 */
package com.syrebex.yzc.eventbus;

/**
 * A reply whose envelope code is an error code; carries code, redir and msg of the envelope.
 */
public class ServerCodeException extends RuntimeException {
    private int code;
    private int redir;
    private String msg;

    public ServerCodeException(int code, int redir, String msg) {
        // msg also goes to the superclass, so getMessage returns the same text as getMsg.
        super(msg);
        this.code = code;
        this.redir = redir;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public int getRedir() {
        return redir;
    }

    public String getMsg() {
        return msg;
    }
}
