/*
 * Response counterpart of OpConsigneeEvent that adds a server result code to an integer type and a
 * Consignee; all three are fixed at construction.
 */
package com.syrebex.yzc.eventbus;

import com.syrebex.yzc.model.Consignee;

public class OpConsigneeResponse {
    private int code;
    private int type;
    private Consignee consignee;

    public OpConsigneeResponse(int code, int type, Consignee consignee){
        this.code = code;
        this.type = type;
        this.consignee = consignee;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public Consignee getConsignee() {
        return consignee;
    }
}
