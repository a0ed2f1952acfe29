/*
 * Converts between dp and pixels using the display density, adding 0.5 before truncating so
 * positive values round to nearest: 10 dp at density 1.5 gives 15 px.
 */
package com.syrebex.yzc.util;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
