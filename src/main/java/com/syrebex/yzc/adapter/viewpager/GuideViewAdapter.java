/*
 * Pages a fixed list of prebuilt views through a ViewPagerCompat, using each view itself as the
 * page object, so adding, removing and matching all go through the list entry at that position.
 */
package com.syrebex.yzc.adapter.viewpager;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.syrebex.yzc.view.ViewPagerCompat;

import java.util.List;

public class GuideViewAdapter extends PagerAdapter {

    private List<View> views;

    public GuideViewAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * Removes the list's view at this position, not the passed object; the two are the same view
     * because instantiateItem returns it.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPagerCompat) container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return views != null ? views.size() : 0;
    }

    /**
     * Inserts the page's view into the container and returns that same view as its key.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPagerCompat) container).addView(views.get(position), 0);

        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
