/*
 * Event pairing an integer type code with a Consignee; both are fixed at construction and have no
 * setters.
 */
package com.syrebex.yzc.eventbus;

import com.syrebex.yzc.model.Consignee;

public class OpConsigneeEvent {
    private int type;
    private Consignee consignee;

    public OpConsigneeEvent(int type, Consignee consignee) {
        this.type = type;
        this.consignee = consignee;
    }

    public int getType() {
        return type;
    }

    public Consignee getConsignee() {
        return consignee;
    }
}
