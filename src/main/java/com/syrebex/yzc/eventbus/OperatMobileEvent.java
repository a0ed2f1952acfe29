/*
 * Event pairing an integer type with a mobile string; mobile is also a public, writable field.
 */
package com.syrebex.yzc.eventbus;

public class OperatMobileEvent {
    private int type;
    public String mobile;

    public OperatMobileEvent(int type, String mobile) {
        this.type = type;
        this.mobile = mobile;
    }

    public int getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }
}
