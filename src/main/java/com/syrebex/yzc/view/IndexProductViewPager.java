/*
 * ViewPager whose height is set from outside: resetHeight writes a pixel height into its layout
 * params and reapplies them, which triggers a new layout.
 */
package com.syrebex.yzc.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewPager whose height is set to the height of the page on show (see resetHeight).
 */
public class IndexProductViewPager extends ViewPager {

    public IndexProductViewPager(Context context) {
        super(context);
    }

    public IndexProductViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int height) {
        // Needs existing layout params, so call it once the pager is in a layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
