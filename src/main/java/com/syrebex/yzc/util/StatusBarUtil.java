/*
 * Reads the system status bar height from the platform dimension resource and derives the usable
 * screen height from the display metrics.
 */
package com.syrebex.yzc.util;

import android.content.Context;

public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, so the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The display height in px, with or without the status bar.
     */
    public static int getScreenHeight(Context context, boolean includeStatusBar) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return includeStatusBar ? height : height - getStatusBarHeight(context);
    }
}
