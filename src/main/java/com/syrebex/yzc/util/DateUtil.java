/*
 * Turns formatted date text into epoch milliseconds, building a new SimpleDateFormat on every call
 * with the device's default locale and time zone.
 */
package com.syrebex.yzc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * Parses date in the given pattern (e.g. "yyyy-MM-dd HH:mm:ss") into epoch millis. A date that
     * does not parse gives the device clock, the same reference the callers use when the server
     * sends no time.
     */
    public static long parseToMillis(String date, String pattern) {
        try {
            // parse reads from the start of the text and may ignore anything after a valid date.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }
}
