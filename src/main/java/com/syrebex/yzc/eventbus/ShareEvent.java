/*
 * Event carrying an integer type, an App and a byte mode; ShareResponseEvent repeats these three
 * fields and adds a ShareContent.
 */
package com.syrebex.yzc.eventbus;

import com.syrebex.yzc.model.App;

public class ShareEvent {
    private int type;
    private App app;
    private byte mode;

    public ShareEvent(int type, App app, byte mode) {
        this.type = type;
        this.app = app;
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public App getApp() {
        return app;
    }

    public byte getMode() {
        return mode;
    }
}
