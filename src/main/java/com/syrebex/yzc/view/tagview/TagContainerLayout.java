/*
 * Arranges child tags in rows, filling each row left to right and starting a new one when the next
 * tag would cross the right padding edge. onMeasure and onLayout apply the same wrap rule, so rows
 * break at the same tags when the layout width equals the measured width. addTag builds each
 * TagView and routes its taps to the one shared listener, together with the tag's current
 * position.
 */
package com.syrebex.yzc.view.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tags out left to right and wraps them onto a new row when the width runs out.
 */
public class TagContainerLayout extends ViewGroup {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        horizontalSpacing = (int) (10 * density);
        verticalSpacing = (int) (10 * density);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void addTag(final String text) {
        final TagView tagView = new TagView(getContext(), text);
        // The position is looked up with indexOfChild at click time, so it stays right after other
        // children are removed.
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(indexOfChild(tagView), text);
                }
            }
        });
        tagView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onTagClickListener != null) {
                    // Consumes the long click only when a listener is set; without one it returns
                    // false and the long click counts as unhandled.
                    onTagClickListener.onTagLongClick(indexOfChild(tagView), text);
                    return true;
                }
                return false;
            }
        });
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void removeAllTags() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        // With an unbounded width every tag fits on one row, since available is Integer.MAX_VALUE.
        // Otherwise each child is capped at the inner width.
        int available = unbounded ? Integer.MAX_VALUE : width - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = unbounded ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(available, 0), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            // The x > 0 test keeps the first tag of a row in place even when it is too wide, so no
            // row is ever empty. Example with 20 px spacing and 300 px available: tags of 140 and
            // 140 share a row, because 160 + 140 = 300 is not over, and a third tag wraps.
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                height += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            // Taken before the spacing is added, so trailing spacing never widens the view.
            usedWidth = Math.max(usedWidth, x);
            x += horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept as given. Otherwise the widest row plus padding is reported.
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? width : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(measuredWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // The same wrap test as in onMeasure, shifted by the left padding.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
