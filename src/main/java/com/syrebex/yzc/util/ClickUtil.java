/*
 * Keeps one static timestamp shared by every caller, so a tap on one button within 500 ms of an
 * accepted tap on any other button is also rejected.
 */
package com.syrebex.yzc.util;

/**
 * Guards buttons against repeated taps.
 */
public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the previous accepted click was less than 500 ms ago. Only accepted clicks restart
     * the interval.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
