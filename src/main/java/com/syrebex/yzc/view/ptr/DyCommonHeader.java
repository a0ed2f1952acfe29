/*
 * Shows the pull-to-refresh state as a centred row holding a small spinner and a grey status line,
 * all driven by a PtrFrameLayout's PtrUIHandler callbacks. Each callback rewrites the text and the
 * spinner's visibility, and only onUIRefreshBegin shows the spinner. The pulling flag confines
 * onUIPositionChange's switch between the pull and release prompts to a pull still under the
 * finger. Every offset also goes to currentPosition for subclasses.
 */
package com.syrebex.yzc.view.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.third.ptr.PtrUIHandler;

/**
 * Pull-to-refresh header: a status line, with a spinner while refreshing.
 */
public class DyCommonHeader extends FrameLayout implements PtrUIHandler {

    private final ProgressBar progressBar;
    private final TextView statusText;
    // True from the start of a pull until the refresh begins or the header is back at the top.
    private boolean pulling;

    public DyCommonHeader(Context context) {
        super(context);
        // Sizes are in dp scaled by density. At density 2.0 the 15 dp padding is 30 px and the 8
        // dp text margin is 16 px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int padding = (int) (15 * density);
        row.setPadding(0, padding, 0, padding);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        row.addView(progressBar);
        statusText = new TextView(context);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        statusText.setTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (8 * density);
        row.addView(statusText, textParams);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Ends in the idle state, so before any callback the spinner is hidden, the text reads the
        // pull prompt and pulling is false.
        showIdle();
    }

    /**
     * Called with the pull offset in px on every move of the header; subclasses override it to
     * follow the pull.
     */
    protected void currentPosition(int currentPosition) {
    }

    private void showIdle() {
        pulling = false;
        progressBar.setVisibility(GONE);
        statusText.setText("下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        showIdle();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        pulling = true;
        progressBar.setVisibility(GONE);
        statusText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        pulling = false;
        progressBar.setVisibility(VISIBLE);
        statusText.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Leaves pulling unchanged, and begin already set it false, so position changes keep
        // "刷新完成" in place until reset.
        progressBar.setVisibility(GONE);
        statusText.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, int offset, int offsetToRefresh) {
        // Runs before the pulling check, so subclasses see every offset, including those during
        // and after a refresh.
        currentPosition(offset);
        // The text flips only while a finger is down, and after release the last prompt stays.
        // With offsetToRefresh 120, an offset of 150 shows "松开刷新" and an offset of 90 shows
        // "下拉刷新".
        if (pulling && isUnderTouch) {
            statusText.setText(offset >= offsetToRefresh ? "松开刷新" : "下拉刷新");
        }
    }
}
