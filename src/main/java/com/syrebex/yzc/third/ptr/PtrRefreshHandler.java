/*
 * Abstract handler that adds a refresh-aware version of the top check, for use in
 * checkCanDoRefresh.
 */
package com.syrebex.yzc.third.ptr;

import android.view.View;

public abstract class PtrRefreshHandler extends PtrDefaultHandler {

    /**
     * Like checkContentCanBePulledDown, but no new pull starts while a refresh is running.
     */
    public static boolean canDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !frame.isRefreshing() && checkContentCanBePulledDown(frame, content, header);
    }
}
