/*
 * Event reporting, for an integer type, whether a guide is showing; both values are fixed at
 * construction.
 */
package com.syrebex.yzc.eventbus;

public class UserGuideStatus {
    private int type;
    private boolean isGuideShowing;

    public UserGuideStatus(int type, boolean isGuideShowing) {
        this.type = type;
        this.isGuideShowing = isGuideShowing;
    }

    public int getType() {
        return type;
    }

    public boolean isGuideShowing() {
        return isGuideShowing;
    }
}
