/*
 * Drags a view vertically inside a RelativeLayout by rewriting its topMargin on each move. The
 * margin is clamped between 0 and a maximum that is computed once in the constructor. A release
 * within 10 px of the press point vertically counts as a click. The view's LayoutParams must be
 * RelativeLayout.LayoutParams, or the casts throw.
 */
package com.syrebex.yzc.watcher;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syrebex.yzc.R;
import com.syrebex.yzc.util.DensityUtil;

public class DragTouchListener implements View.OnTouchListener {
    private int minMargin;
    private int maxMargin;
    private int pressY;
    private int startOffset;
    private View dragView;
    private ClickCallback clickCallback;

    public interface ClickCallback{
        void onClick();
    }

    public DragTouchListener(Context ctx, View view) {
        this.dragView = view;
        // An unmeasured view (height 0) falls back to 100 dp. The bound is fixed here, so later
        // size or screen changes do not update it.
        int viewHeight = view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : DensityUtil.dpToPx(ctx, 100.0F);
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        minMargin = 0;
        // The maximum margin is the screen height minus the view height minus the top bar height.
        // For example, 1920 - 300 - 144 = 1476 px.
        maxMargin = (int) (dm.heightPixels - viewHeight - ctx.getResources()
                .getDimension(R.dimen.height_top_bar));
        this.dragView = view;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        RelativeLayout.LayoutParams lp = null;
        int y = (int) event.getRawY();
        int currentMargin;
        // ACTION_DOWN stores the gap between the finger's raw Y and the current top margin. MOVE
        // then sets margin = rawY - gap, so the view keeps its grip point instead of jumping to
        // the finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // ====开始
            case MotionEvent.ACTION_DOWN:
                //按下时的位置
                pressY = y;
                //触摸点与View的偏移量
                startOffset = y - ((RelativeLayout.LayoutParams) dragView.getLayoutParams()).topMargin;
                break;

            case MotionEvent.ACTION_MOVE:
                lp = (RelativeLayout.LayoutParams) dragView.getLayoutParams();
                //计算出新的边距
                currentMargin = y - startOffset;
                //限制边界
                if (currentMargin < minMargin){
                    currentMargin = minMargin;
                }else if (currentMargin > maxMargin){
                    currentMargin = maxMargin;
                }
                //设置边距
                lp.topMargin = currentMargin;
                // 设置控件显示的位置
                dragView.setLayoutParams(lp);
                break;

            case MotionEvent.ACTION_UP:
                // Only raw Y is compared, so a sideways slide of any length with at most 10 px of
                // vertical travel still counts as a click.
                if (Math.abs(y - pressY) <= 10){
                    if (clickCallback != null){
                        clickCallback.onClick();
                    }
                }
                break;
            default:
                break;
        }
        dragView.invalidate();
        // Every event is consumed, so the view's normal click listeners never fire; clicks arrive
        // only through clickCallback.
        return true;
    }
}
