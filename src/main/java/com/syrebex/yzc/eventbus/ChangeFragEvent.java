/*
 * Event asking a listener to switch to the fragment at an index, carrying either a Bundle or a
 * login-now flag.
 */
package com.syrebex.yzc.eventbus;

import android.os.Bundle;

public class ChangeFragEvent {
    private int fragIndex;
    private Bundle bundle;
    private boolean loginNow;

    /**
     * Defaults loginNow to false and leaves bundle null.
     */
    public ChangeFragEvent(int index){
        this(index, false);
    }

    public ChangeFragEvent(int index, boolean loginNow){
        this.fragIndex = index;
        this.loginNow = loginNow;
    }

    /**
     * Here loginNow stays false; no constructor sets both bundle and loginNow.
     */
    public ChangeFragEvent(int index, Bundle bundle){
        this.fragIndex = index;
        this.bundle = bundle;
    }

    public int getFragIndex() {
        return fragIndex;
    }

    public boolean isLoginNow() {
        return loginNow;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
