/*
 * Draws a horizontal percentage bar: a thin track across the full width and, on top of it, a
 * thicker round-capped segment whose length is a fraction of the width set through
 * setTargetPercent. Colors and stroke widths come from resources when the view is constructed.
 * onDraw recomputes the geometry from the measured size on every pass.
 */
package com.syrebex.yzc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.util.DensityUtil;

/**
 * 百分比进度条
 */
public class PercentageLine extends View {

    /**
     * Fraction of the width to fill. The initial value of -1 means unset, so only the track is
     * drawn until a positive value arrives.
     */
    private float mTargetPercent = -1;
    private Paint mFinishedPaint;
    private Paint mUnfinishedPaint;
    private Paint mRectPaint;
    private int mRectColor;
    /**
     * Width of the finished stroke. Half of it is also used as the inset at the ends, so the round
     * caps stay inside the view.
     */
    private float mLineHeight;
    private int mFinishedColor;
    private int mUnfinishedColor;

    public PercentageLine(Context context) {
        super(context);
        initVal();
        initPaint();
    }

    public PercentageLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVal();
        initPaint();
    }

    private void initVal() {
        mFinishedColor = ContextCompat.getColor(getContext(), R.color.line_progress_finished);
        mUnfinishedColor = ContextCompat.getColor(getContext(), R.color.line_progress_unfinished);
        mRectColor = ContextCompat.getColor(getContext(), R.color.line_progress_rect);
        mLineHeight = DensityUtil.dpToPx(getContext(), 3);
    }

    private void initPaint() {
        mFinishedPaint = new Paint();
        // 设置是否抗锯齿
        mFinishedPaint.setAntiAlias(true);
        // 设置画笔颜色
        mFinishedPaint.setColor(mFinishedColor);
        // 设置画笔风格:描边
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        // 设置画笔宽度
        mFinishedPaint.setStrokeWidth(mLineHeight);
        mFinishedPaint.setStrokeCap(Paint.Cap.ROUND);

        mUnfinishedPaint = new Paint();
        // 设置是否抗锯齿
        mUnfinishedPaint.setAntiAlias(true);
        // 设置画笔颜色
        mUnfinishedPaint.setColor(mUnfinishedColor);
        // 设置画笔风格:描边
        mUnfinishedPaint.setStyle(Paint.Style.STROKE);
        // 设置画笔宽度
        mUnfinishedPaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 2));
        mUnfinishedPaint.setStrokeCap(Paint.Cap.ROUND);

        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(mRectColor);
        mRectPaint.setStyle(Paint.Style.FILL); // 设置填充
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track runs along the vertical centre, inset by half the finished stroke width at
        // both ends.
        canvas.drawLine(mLineHeight / 2, getMeasuredHeight() / 2f,
                getMeasuredWidth() - mLineHeight / 2, getMeasuredHeight() / 2f, mUnfinishedPaint);

        // Example: width 300 px, percent 0.5 and a line height of 6 px give stopPointX 150, so the
        // segment runs from x 3 to x 147.
        float stopPointX = getMeasuredWidth() * mTargetPercent;
        // Zero or negative fractions draw no finished segment.
        if (mTargetPercent > 0) {
            canvas.drawLine(mLineHeight / 2, getMeasuredHeight() / 2f,
                    stopPointX - mLineHeight / 2, getMeasuredHeight() / 2f, mFinishedPaint);
        }
    }

    public void setTargetPercent(float targetPercent) {
        this.mTargetPercent = targetPercent;
        // Requests a redraw so onDraw picks up the new fraction.
        invalidate();
    }
}
