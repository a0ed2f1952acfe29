/*
 * Abstract PtrHandler that implements neither method and adds one static helper for the usual
 * top-of-content check.
 */
package com.syrebex.yzc.third.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * True when content is scrolled to its top, so pulling down can move it.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) asks whether the content can scroll further up; false means its
        // top is showing.
        return !content.canScrollVertically(-1);
    }
}
