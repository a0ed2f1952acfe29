/*
 * Thin wrappers over android.util.Log: log writes at info level under the given tag or "yzc", and
 * debug writes at debug level under "yzc".
 */
package com.syrebex.yzc.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "yzc";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
