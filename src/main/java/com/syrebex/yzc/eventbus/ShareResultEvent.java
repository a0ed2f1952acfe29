/*
 * Event pairing an integer result with the ShareResponseEvent it refers to, so listeners can still
 * read its type, App and mode.
 */
package com.syrebex.yzc.eventbus;

public class ShareResultEvent {
    private int result;
    private ShareResponseEvent event;

    public ShareResultEvent(int result, ShareResponseEvent event) {
        this.result = result;
        this.event = event;
    }

    public int getResult() {
        return result;
    }

    public ShareResponseEvent getEvent() {
        return event;
    }
}
