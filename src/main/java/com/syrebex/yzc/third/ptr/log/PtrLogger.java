/*
 * Static logging gate that forwards to Android's Log only when the private level is at or below
 * each method's threshold: verbose 0, debug 1, info 2, error 4. With level at 0, every call is
 * written.
 */
package com.syrebex.yzc.third.ptr.log;

import android.util.Log;

/**
 * PtrFrameLayout Log 日志输出开关
 */
public class PtrLogger {

    // 日志级别：0 verbose，1 debug，2 info，4 error
    private static int level = 0;

    public static void verbose(String tag, String msg, Object... args) {
        if (level <= 0) {
            // Formats only when arguments are given, so a plain message containing a percent sign
            // is logged as it is instead of being parsed by String.format.
            Log.v(tag, args.length > 0 ? String.format(msg, args) : msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (level <= 1) {
            Log.d(tag, msg);
        }
    }

    public static void debugFormat(String tag, String msg, Object... args) {
        if (level <= 1) {
            Log.d(tag, args.length > 0 ? String.format(msg, args) : msg);
        }
    }

    public static void info(String tag, String msg) {
        if (level <= 2) {
            Log.i(tag, msg);
        }
    }

    public static void infoFormat(String tag, String msg, Object... args) {
        if (level <= 2) {
            Log.i(tag, args.length > 0 ? String.format(msg, args) : msg);
        }
    }

    public static void error(String tag, String msg) {
        // The error threshold is 4, so errors are still written when the level is set anywhere up
        // to 4.
        if (level <= 4) {
            Log.e(tag, msg);
        }
    }
}
