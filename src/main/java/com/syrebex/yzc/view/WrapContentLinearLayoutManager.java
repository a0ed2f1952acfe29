/*
 * LinearLayoutManager with its two usual constructors passed straight through and no overrides, so
 * it lays out and measures exactly as its parent class.
 */
package com.syrebex.yzc.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The app's LinearLayoutManager. It measures wrap_content lists through LinearLayoutManager's own
 * auto-measure; several callers subclass it to cap the measured height.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
