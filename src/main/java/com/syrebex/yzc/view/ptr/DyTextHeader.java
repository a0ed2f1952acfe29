/*
 * Shows the pull-to-refresh state as a column: a grey status line over an optional lighter
 * description, driven by a PtrFrameLayout's PtrUIHandler callbacks. The callbacks rewrite only the
 * status line. The description changes only through setDesc and stays the same across refreshes.
 * The pulling flag limits onUIPositionChange's swap between the pull and release prompts to a pull
 * still under the finger.
 */
package com.syrebex.yzc.view.ptr;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.third.ptr.PtrUIHandler;

/**
 * Pull-to-refresh header of text only: a status line and, below it, a description set with
 * setDesc (hidden while empty).
 */
public class DyTextHeader extends FrameLayout implements PtrUIHandler {

    private final TextView statusText;
    private final TextView descText;
    // True from the start of a pull until the refresh begins or the header is back at the top.
    private boolean pulling;

    public DyTextHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (15 * density);
        column.setPadding(padding, padding, padding, padding);

        statusText = new TextView(context);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        statusText.setTextColor(Color.parseColor("#999999"));
        column.addView(statusText);
        descText = new TextView(context);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descText.setTextColor(Color.parseColor("#BBBBBB"));
        descText.setGravity(Gravity.CENTER);
        // Starts hidden so that an empty description takes no space; setDesc shows it once it has
        // text.
        descText.setVisibility(GONE);
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.topMargin = (int) (5 * density);
        column.addView(descText, descParams);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showIdle();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one hides the line together with its 5
     * dp gap. Any other text, even spaces alone, shows it.
     */
    public void setDesc(String desc) {
        descText.setText(desc);
        descText.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }

    private void showIdle() {
        pulling = false;
        statusText.setText("下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        showIdle();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        pulling = true;
        statusText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        pulling = false;
        statusText.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // pulling is already false after begin, so position changes while the header returns do
        // not replace this text.
        statusText.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, int offset, int offsetToRefresh) {
        // The test is >=, so an offset equal to offsetToRefresh already shows "松开刷新". Once the
        // finger lifts, the last text stays.
        if (pulling && isUnderTouch) {
            statusText.setText(offset >= offsetToRefresh ? "松开刷新" : "下拉刷新");
        }
    }
}
