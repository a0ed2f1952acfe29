/*
 * Grid layout manager with vertical scrolling turned off, so the RecyclerView does not scroll
 * vertically by itself.
 */
package com.syrebex.yzc.view.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that shows all its rows and never scrolls by itself, for a list nested in a scrolling
 * list.
 */
public class DyGridLayoutManager extends GridLayoutManager {

    public DyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
