/*
 * Wraps a ViewPager and a dot row in a FrameLayout. With more than one image the adapter adds a
 * copy of the last image before the first and of the first after the last; when scrolling comes to
 * rest on a copy the pager jumps without animation to the real page, which makes the loop endless.
 * A main-thread Handler posts autoPlayTask to turn one page every DELAY_TIME ms, paused while a
 * finger is down. The setters only store values; start builds the dots and the adapter.
 */
package com.syrebex.yzc.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrebex.yzc.view.banner.listener.OnBannerListener;
import com.syrebex.yzc.view.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: pages through the images every few seconds in an endless loop, with a row of
 * dots for the current image. Call start() after setImages and setImageLoader.
 */
public class Banner extends FrameLayout {

    /** values of setIndicatorGravity */
    public static final int INDICATOR_LEFT = 5;
    public static final int INDICATOR_CENTER = 6;
    public static final int INDICATOR_RIGHT = 7;

    /**
     * Milliseconds between automatic page turns, counted again from each touch release.
     */
    private static final int DELAY_TIME = 3000;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Copied by setImages; read by start, the adapter and the page listener.
     */
    private List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay;
    private Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // From the last real page this moves onto the trailing copy, and the idle jump then
            // returns to page 1.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            handler.postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        int margin = dp(10);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the pager page to the image index for the dots.
                selectIndicator(toIndex(position));
            }

            // The extra pages at both ends show the last and the first image. Once the pager
            // rests on one of them it jumps without animation to the page of the same image.
            @Override
            public void onPageScrollStateChanged(int state) {
                int count = images.size();
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    // With 3 images the pages are 0..4: page 0 shows image 2 and jumps to page 3,
                    // page 4 shows image 0 and jumps to page 1.
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (viewPager.getCurrentItem() == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setImages(List<?> images) {
        // Copies the list, so later changes to the caller's list appear only after another
        // setImages and start.
        this.images = new ArrayList<Object>(images);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Any value other than INDICATOR_LEFT and INDICATOR_RIGHT centres the dots.
     */
    public void setIndicatorGravity(int type) {
        int gravity = Gravity.CENTER_HORIZONTAL;
        if (type == INDICATOR_LEFT) {
            gravity = Gravity.LEFT;
        } else if (type == INDICATOR_RIGHT) {
            gravity = Gravity.RIGHT;
        }
        ((LayoutParams) indicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        indicatorLayout.requestLayout();
    }

    /**
     * Shows the images from the first one and starts the auto play when there is more than one.
     */
    public void start() {
        // Cancels any pending turn, so repeated start calls leave at most one task queued.
        stopAutoPlay();
        indicatorLayout.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicatorLayout.addView(dot, params);
        }
        // A single image shows no dots and gets no loop.
        indicatorLayout.setVisibility(images.size() > 1 ? VISIBLE : GONE);
        viewPager.setAdapter(new BannerPagerAdapter());
        // Page 1 holds image 0 when the copies exist.
        viewPager.setCurrentItem(images.size() > 1 ? 1 : 0, false);
        // Marks the first dot, matching the page chosen above.
        selectIndicator(0);
        autoPlay = images.size() > 1;
        startAutoPlay();
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    private void startAutoPlay() {
        // Removing first keeps at most one pending task.
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay) {
            handler.postDelayed(autoPlayTask, DELAY_TIME);
        }
    }

    // The auto play pauses while the user touches the images.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A down stops the auto play; an up or cancel starts a full DELAY_TIME wait again.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    // With more than one image, page 0 shows the last image and page count + 1 the first one.
    private int toIndex(int position) {
        int count = images.size();
        // Adding count before % keeps the result non-negative: with 3 images page 0 gives 2, page
        // 1 gives 0 and page 4 gives 0.
        return count > 1 ? (position - 1 + count) % count : position;
    }

    private void selectIndicator(int index) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // A fresh oval per dot: white for the current image, half-transparent white for the
            // others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(int value) {
        // Truncates, so dp(6) is 9 at density 1.5 and 16 at 2.75.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Two extra pages for the copies when there is more than one image.
            return images.size() > 1 ? images.size() + 2 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Computed once per page, so the click reports the image index, never the page
            // position.
            final int index = toIndex(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a loader the page stays blank.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(index), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(index);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
