/*
 * A TextView that estimates whether its text needs more room than its lines provide, by comparing
 * the width of the text laid out on one line with the inner width multiplied by maxLines.
 */
package com.syrebex.yzc.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class YiTextView extends AppCompatTextView {

    public YiTextView(Context context) {
        super(context);
    }

    public YiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private long getAvailableWidth() {
        // The cast to long comes before the multiply, so a large maxLines cannot overflow int.
        // Example: 200 px of inner width and 3 lines give 600.
        return (long) (getWidth() - getPaddingLeft() - getPaddingRight())
                * getMaxLines();
    }

    /**
     * Before layout, the width is 0, so any non-empty text counts as overflowed.
     */
    public boolean isOverFlowed() {
        return getPaint().measureText(getText().toString()) > getAvailableWidth();
    }

    @Override
    public int getMaxLines() {
        return super.getMaxLines();
    }

}
