/*
 * Page transformer for a ViewPager. The pager calls transformPage for each page with its offset,
 * which runs from -1 to 1 while the page is visible.
 */
package com.syrebex.yzc.view.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Depth page transition: the leaving page stays in place and fades and shrinks away behind the
 * page that slides in over it.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            // Off screen.
            view.setAlpha(0f);
        } else if (position <= 0) {
            // The page sliding in from the left, or the current page: default look.
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            // The page on the right: counter the slide, then fade and shrink with the distance.
            view.setAlpha(1 - position);
            // The translation cancels the slide and keeps the page centred. At position 0.5 it
            // sits width/2 left of its slot, with alpha 0.5 and scale 0.875.
            view.setTranslationX(view.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
