/*
 * Page indicator for a guide ViewPagerCompat. setViewPager builds one dot view per adapter page
 * and subscribes to page changes, and select repaints every dot and sets whether the optional
 * finish button shows on each change. setBtnView may be called before or after setViewPager;
 * whichever call comes second brings the button in line with the current page.
 */
package com.syrebex.yzc.view.guide;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syrebex.yzc.view.ViewPagerCompat;

/**
 * One dot per guide page, the current one filled. The button given to setBtnView shows only on
 * the last page.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPagerCompat viewPager;
    private View btnView;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPagerCompat viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // A pager without an adapter gets no dots; the last index is then -1, so select keeps the
        // button hidden.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Sizes are in dp: at density 2 each dot is 16 px square with 10 px on each side.
            LayoutParams params = new LayoutParams((int) (8 * density), (int) (8 * density));
            params.setMargins((int) (5 * density), 0, (int) (5 * density), 0);
            addView(new View(getContext()), params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Paints the starting page at once, since the listener only fires on later page changes.
        select(viewPager.getCurrentItem());
    }

    public void setBtnView(View btnView) {
        this.btnView = btnView;
        if (viewPager != null) {
            select(viewPager.getCurrentItem());
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x66FFFFFF);
            getChildAt(i).setBackgroundDrawable(dot);
        }
        if (btnView != null) {
            btnView.setVisibility(position == getChildCount() - 1 ? VISIBLE : GONE);
        }
    }
}
