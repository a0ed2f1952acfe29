/*
 * Event carrying the type, App and mode of a ShareEvent plus a ShareContent, all fixed at
 * construction. ShareResultEvent wraps an instance of it, so these fields reach the final outcome.
 */
package com.syrebex.yzc.eventbus;

import com.syrebex.yzc.model.App;
import com.syrebex.yzc.model.ShareContent;

public class ShareResponseEvent {
    private int type;
    private App app;
    private byte mode;
    private ShareContent shareContent;

    public ShareResponseEvent(int type, App app, byte mode, ShareContent shareContent) {
        this.type = type;
        this.app = app;
        this.mode = mode;
        this.shareContent = shareContent;
    }

    public int getType() {
        return type;
    }

    public App getApp() {
        return app;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public byte getMode() {
        return mode;
    }
}
