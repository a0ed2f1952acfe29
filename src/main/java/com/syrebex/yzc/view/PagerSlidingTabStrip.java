/*
 * Listens to the ViewPager and keeps one TextView per page in a horizontal container.
 * onPageScrolled stores the left page and the swipe fraction, scrolls the strip and redraws;
 * onDraw reads those two fields to place the indicator between the current and the next tab.
 * onPageSelected and the style setters recolour the tabs from pager.getCurrentItem, so
 * setViewPager must come first for styles to apply.
 */
package com.syrebex.yzc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of page titles for a ViewPager, with an indicator under the current ("hot") tab
 * that follows the swipe. The hot tab uses its own text colour and size; the indicator is drawn
 * in the hot text colour.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private int currentPosition;
    /**
     * Fraction 0 to 1 of the swipe from currentPosition toward the next page, as ViewPager reports
     * it.
     */
    private float currentPositionOffset;
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF indicatorRect = new RectF();

    private boolean shouldExpand;
    private int textColor = 0xFF666666;
    private int textColorHot = 0xFF333333;
    // text sizes in sp
    private int textSize = 14;
    private int textSizeHot = 14;
    /**
     * In pixels, like indicatorWidth, indicatorPadding and tabPadding; the defaults are 2 dp and
     * 12 dp.
     */
    private int indicatorHeight;
    // a width above 0 draws a fixed-width indicator centred under the tab
    private int indicatorWidth;
    // otherwise the indicator spans the tab minus this padding on each side
    private int indicatorPadding;
    private boolean indicatorRoundCorner;
    private int tabPadding;

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // The scroll follows the swipe: halfway between two tabs, half the tab width is
                // added.
                scrollToChild(tab, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the strip width, which the equal weights of
        // shouldExpand need.
        setFillViewport(true);
        // Drawing must stay enabled for onDraw to paint the indicator.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detaches from the old pager so it no longer moves this strip.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Rebuilds every tab from the adapter; with no adapter the strip is empty. Titles are read
        // only here, so changed titles need another setViewPager.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Expanded tabs share the width equally through weight 1; otherwise each is as wide as
            // its text plus padding.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
        invalidate();
    }

    private void updateTabStyles() {
        if (pager == null) {
            return;
        }
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Uses the selected page, not currentPosition, which during a swipe is the left page.
            boolean hot = i == pager.getCurrentItem();
            tab.setTextColor(hot ? textColorHot : textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, hot ? textSizeHot : textSize);
        }
    }

    // Keeps the tab under the indicator in the middle of the strip.
    private void scrollToChild(View tab, int offset) {
        // Centres the tab: strip 400 wide, tab at 500 with width 100 and offset 0 scrolls to 350,
        // putting the tab's middle at 200; HorizontalScrollView clamps at the ends.
        scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0f && next != null) {
            // Linear blend: tab 0..100, next tab 100..220 and offset 0.5 give 50..160.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        if (indicatorWidth > 0) {
            float center = (left + right) / 2;
            // With indicatorWidth 40 that span becomes 85..125 around centre 105.
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        } else {
            left += indicatorPadding;
            right -= indicatorPadding;
        }
        indicatorRect.set(left, getHeight() - indicatorHeight, right, getHeight());
        // Half the height rounds the ends into semicircles.
        float radius = indicatorRoundCorner ? indicatorHeight / 2f : 0f;
        indicatorPaint.setColor(textColorHot);
        canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            // Layout params are fixed when the tabs are built, so the tabs are rebuilt.
            notifyDataSetChanged();
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTextColorHot(int textColorHot) {
        this.textColorHot = textColorHot;
        updateTabStyles();
        // Also redraws, as the indicator uses the hot colour.
        invalidate();
    }

    /**
     * Size in sp; applies to every tab but the selected one.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    public void setTextSizeHot(int textSizeHot) {
        this.textSizeHot = textSizeHot;
        updateTabStyles();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    public void setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        invalidate();
    }

    public void setIndicatorRoundCorner(boolean indicatorRoundCorner) {
        this.indicatorRoundCorner = indicatorRoundCorner;
        invalidate();
    }
}
