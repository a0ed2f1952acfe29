/*
 * Event carrying the outcome of a collection-cancel request as a pid, a result code and a type.
 */
package com.syrebex.yzc.eventbus;

/**
 * 取消收藏结果事件
 */
public class CollCancelResultEvent {
    private int type;
    private int pid;
    private int code;

    /**
     * The two-argument form sets type to -1 as its marker for an untyped result.
     */
    public CollCancelResultEvent(int pid, int code){
        this(-1, pid, code);
    }

    public CollCancelResultEvent(int type, int pid, int code){
        this.type = type;
        this.pid = pid;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getPid() {
        return pid;
    }

    public int getCode() {
        return code;
    }
}
