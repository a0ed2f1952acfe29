/*
 * Holds one earnings row of an order (a payout time, an amount string and a status code) and cuts
 * the time down to its date part when it is read.
 */
package com.syrebex.yzc.model;

import com.syrebex.yzc.common.AppConfig;

public class EarnDetail {

    //收益体现

    private String payTime; // yyyy-MM-dd HH:mm:ss

    private String money1; // 1000,1100, 1200

    private byte status; // 0 预期 1 已返 2 实返 3 续投

    /**
     * Null gives AppConfig.DASH_PLACEHOLDER; otherwise it returns the text before the first space,
     * so "yyyy-MM-dd HH:mm:ss" reads as "yyyy-MM-dd". Only null is caught: an empty string comes
     * back as "".
     */
    public String getPayTime() {
        return payTime == null ? AppConfig.DASH_PLACEHOLDER : payTime.split(" ")[0];
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }


}
