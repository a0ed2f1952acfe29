/*
 * Event carrying a pair of integer ids, main and sub, fixed at construction with no setters.
 */
package com.syrebex.yzc.eventbus;

public class ChangeProductsEvent {
    private int mainId;
    private int subId;

    public ChangeProductsEvent(int mainId, int subId) {
        this.mainId = mainId;
        this.subId = subId;
    }

    public int getMainId() {
        return mainId;
    }

    public int getSubId() {
        return subId;
    }
}
