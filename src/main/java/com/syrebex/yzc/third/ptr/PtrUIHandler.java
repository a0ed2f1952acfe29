package com.syrebex.yzc.third.ptr;

/**
 * Header views implement this and are registered with PtrFrameLayout.addPtrUIHandler.
 */
public interface PtrUIHandler {

    /**
     * The header is back at the top after a refresh or an aborted pull: show the idle look.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * The header starts leaving the top, by a pull or by autoRefresh.
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * The refresh has begun; PtrHandler.onRefreshBegin is called right after.
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * refreshComplete was called; the header goes back to the top next.
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * The header moved. offset is how far the content is pulled down, in px; releasing at an offset
     * of at least offsetToRefresh starts a refresh.
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, int offset, int offsetToRefresh);
}
