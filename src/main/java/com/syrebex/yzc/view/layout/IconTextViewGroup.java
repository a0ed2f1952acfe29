/*
 * Builds a horizontal row in code from four children, in order: icon, name, value and arrow. They
 * are styled from XML attributes read once in the constructor. Only the name and value views are
 * kept as fields, so setName and setVal are the only changes possible after construction; the icon
 * and arrow stay fixed.
 */
package com.syrebex.yzc.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrebex.yzc.R;

/**
 * One row of a settings list: an optional icon, the item name, its value and an arrow. The XML
 * attributes itv_icon, itv_name, itv_val and itv_showArrow (default true) set the initial look.
 */
public class IconTextViewGroup extends LinearLayout {

    private final TextView nameText;
    private final TextView valText;

    public IconTextViewGroup(Context context) {
        this(context, null);
    }

    public IconTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextViewGroup);
        Drawable icon = a.getDrawable(R.styleable.IconTextViewGroup_itv_icon);
        String name = a.getString(R.styleable.IconTextViewGroup_itv_name);
        String val = a.getString(R.styleable.IconTextViewGroup_itv_val);
        boolean showArrow = a.getBoolean(R.styleable.IconTextViewGroup_itv_showArrow, true);
        // Recycled as soon as all four values are read, because a TypedArray must not be used
        // after recycle.
        a.recycle();

        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        // With no itv_icon the icon view is gone and its 10 dp margin goes with it, so the name
        // starts at the left edge.
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = (int) (10 * density);
        addView(iconView, iconParams);

        nameText = createText(context, 15, Color.parseColor("#333333"));
        nameText.setText(name);
        // Zero width with weight 1 gives the name all the width the others leave, which pushes the
        // value and arrow to the right edge; a long name is cut to one line.
        addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        valText = createText(context, 14, Color.parseColor("#999999"));
        valText.setText(val);
        addView(valText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView arrowText = createText(context, 20, Color.parseColor("#CCCCCC"));
        arrowText.setText("\u203A");
        arrowText.setVisibility(showArrow ? VISIBLE : GONE);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = (int) (8 * density);
        addView(arrowText, arrowParams);
    }

    /**
     * Text sizes are in sp, so they follow the user's font scale; each view keeps to one line.
     */
    private static TextView createText(Context context, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        textView.setSingleLine(true);
        return textView;
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setVal(String val) {
        valText.setText(val);
    }
}
