/*
 * Draws one tag as a single line of text, ellipsized at the end, on a light grey rounded fill with
 * a thin grey outline. All sizes are dp or sp scaled by density.
 */
package com.syrebex.yzc.view.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One tag of a TagContainerLayout: a single line of text in a rounded outline.
 */
public class TagView extends TextView {

    public TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.parseColor("#666666"));
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F5F5F5"));
        // Math.max keeps the outline at least 1 px wide. At density 1.5, 0.5 dp is 0.75, which the
        // int cast would make 0.
        background.setStroke(Math.max(1, (int) (0.5f * density)), Color.parseColor("#DDDDDD"));
        background.setCornerRadius(15 * density);
        setBackgroundDrawable(background);
    }

    /**
     * The callbacks receive the tag's position among its container's children and the tag's text.
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
