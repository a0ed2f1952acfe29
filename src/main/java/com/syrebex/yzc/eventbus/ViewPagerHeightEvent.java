/*
 * Immutable pair of a position and a height, set in the constructor; neither value is checked for
 * unit or range.
 */
package com.syrebex.yzc.eventbus;

public class ViewPagerHeightEvent {
    private int position;
    private int height;

    public ViewPagerHeightEvent(int position, int height) {
        this.position = position;
        this.height = height;
    }

    public int getPosition() {
        return position;
    }

    public int getHeight() {
        return height;
    }
}
