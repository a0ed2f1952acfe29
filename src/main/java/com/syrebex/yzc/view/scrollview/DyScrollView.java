/*
 * Passes every scroll position change of a ScrollView on to one optional listener, after the
 * ScrollView itself has handled it.
 */
package com.syrebex.yzc.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to its listener.
 */
public class DyScrollView extends ScrollView {

    private ScrollViewListener listener;

    public DyScrollView(Context context) {
        this(context, null);
    }

    public DyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The super call runs first. With no listener, or after setListener(null), only ScrollView
        // handles the change.
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            listener.onScrollChanged(x, y, oldX, oldY);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
