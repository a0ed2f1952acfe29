/*
 * ViewPager with only the two standard constructors, one for code and one for XML inflation, and
 * no behaviour of its own.
 */
package com.syrebex.yzc.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the guide pages, used as the container of GuideViewAdapter.
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
