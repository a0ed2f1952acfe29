/*
 * Callbacks the layout makes to its owner: one before each downward move, and one when a refresh
 * starts.
 */
package com.syrebex.yzc.third.ptr;

import android.view.View;

public interface PtrHandler {

    /**
     * Asked while the user pulls down: true lets the layout move the content down.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * The refresh has started; call frame.refreshComplete() when the data is in.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
