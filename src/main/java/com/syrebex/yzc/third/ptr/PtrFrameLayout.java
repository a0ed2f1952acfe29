/*
 * Moves a header and a content child down together as the user drags, driven by a status machine.
 * The status goes from INIT to PREPARE when the content leaves the top, to LOADING on a release
 * past the threshold or on autoRefresh, to COMPLETE on refreshComplete, and back to INIT when the
 * offset returns to 0. dispatchTouchEvent turns finger moves into movePos calls, and release and
 * close animations run through scrollToOffset and scrollStep, which call movePos too. Every move
 * updates offset, shifts both children and tells each PtrUIHandler.
 */
package com.syrebex.yzc.third.ptr;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.syrebex.yzc.third.ptr.log.PtrLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container: a header (set with setHeaderView) above the content view declared in
 * the layout. Pulling the content down past 1.2 times the header height and releasing starts a
 * refresh; refreshComplete() ends it.
 */
public class PtrFrameLayout extends ViewGroup {

    private static final String TAG = "PtrFrameLayout";

    /**
     * The states follow each other in this order; a refresh starts only from PREPARE on a release,
     * or from INIT through autoRefresh.
     */
    private static final byte STATUS_INIT = 1;
    private static final byte STATUS_PREPARE = 2;
    private static final byte STATUS_LOADING = 3;
    private static final byte STATUS_COMPLETE = 4;

    // A finger move of 17 px moves the content 10 px.
    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_TO_REFRESH = 1.2f;
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_CLOSE_HEADER = 500;

    private View headerView;
    private View contentView;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private byte status = STATUS_INIT;
    // How far header and content are moved down, in px.
    private int offset;
    private boolean keepHeaderWhenRefresh;
    private boolean disableWhenHorizontalMove;

    /**
     * The smallest finger travel, in px, before a move counts as having a direction.
     */
    private final int touchSlop;
    private final Scroller scroller;
    private boolean underTouch;
    private boolean horizontalMoving;
    // True while the current gesture moves the layout; the children got a cancel event.
    private boolean pulling;
    /**
     * Where the finger went down; it is used only to tell a sideways gesture from a vertical one.
     */
    private float downX;
    private float downY;
    /**
     * Reference y for the next move; it advances only by the part of dy already applied, so
     * rounding leftovers carry over to the next event.
     */
    private float lastY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The last child declared in the layout becomes the content; this reference is taken
            // once, so a header added later at index 0 does not change it.
            contentView = getChildAt(getChildCount() - 1);
        }
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Adding the same handler twice has no effect, so it is never told of an event twice.
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    /**
     * Keeps the header shown while refreshing; otherwise it goes back up as soon as the user lets go.
     */
    public void setKeepHeaderWhenRefresh(boolean keep) {
        keepHeaderWhenRefresh = keep;
    }

    /**
     * With true, a gesture that starts sideways is left to the children (e.g. a ViewPager).
     */
    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return status == STATUS_LOADING;
    }

    /**
     * True while nothing is pulled, refreshing or closing, i.e. when autoRefresh() would start a
     * refresh.
     */
    public boolean canAutoRefresh() {
        return status == STATUS_INIT;
    }

    public void autoRefresh() {
        if (!canAutoRefresh()) {
            return;
        }
        // Goes through PREPARE first, so UI handlers see the same prepare-then-begin order as with
        // a pull.
        status = STATUS_PREPARE;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshPrepare(this);
        }
        startRefresh();
        // Posted, so the header is measured when this runs right after the layout is set up.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToOffset(getRestingOffset());
            }
        });
    }

    public void refreshComplete() {
        // Ignored unless a refresh is running, so a second call, or a call after the header was
        // reset, does nothing.
        if (status != STATUS_LOADING) {
            return;
        }
        status = STATUS_COMPLETE;
        PtrLogger.debug(TAG, "refreshComplete");
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this);
        }
        // Under a finger the header goes back on release.
        if (!underTouch) {
            scrollToOffset(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Layout uses offset, so a layout pass during a pull or refresh keeps the children where
        // movePos put them; at offset 0 the header sits just above the top padding.
        int top = getPaddingTop() + offset;
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (contentView != null) {
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Without both children, or while disabled, touches pass through as in a plain ViewGroup.
        if (!isEnabled() || headerView == null || contentView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                underTouch = true;
                horizontalMoving = false;
                pulling = false;
                downX = e.getX();
                downY = e.getY();
                lastY = downY;
                // The children still get the down, but returning true keeps the rest of the
                // gesture coming to this layout whatever they answer.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The direction is judged once per gesture, and only while nothing has been pulled
                // yet.
                if (disableWhenHorizontalMove && !pulling && !horizontalMoving) {
                    float dx = Math.abs(e.getX() - downX);
                    float distanceY = Math.abs(e.getY() - downY);
                    // The direction is judged once the finger has moved past the touch slop.
                    if (dx < touchSlop && distanceY < touchSlop) {
                        lastY = e.getY();
                        break;
                    }
                    horizontalMoving = dx > distanceY;
                }
                float dy = e.getY() - lastY;
                // Moving down needs a set handler that allows it; moving up is allowed only while
                // there is offset to take back.
                boolean canMove = dy > 0
                        ? ptrHandler != null && ptrHandler.checkCanDoRefresh(this, contentView, headerView)
                        : offset > 0;
                if (horizontalMoving || !canMove) {
                    lastY = e.getY();
                    if (pulling) {
                        // Back at the top: the children take over the gesture from here.
                        pulling = false;
                        sendToChildren(e, MotionEvent.ACTION_DOWN);
                    }
                    break;
                }
                // Children get a cancel once, when pulling starts, so a pressed row or a scrolling
                // list drops the gesture.
                if (!pulling) {
                    pulling = true;
                    sendToChildren(e, MotionEvent.ACTION_CANCEL);
                }
                // Applies the resistance and truncates toward zero. For dy 10, delta is 5 and
                // lastY advances 8.5, leaving 1.5 px for the next move; for dy -10, delta is -5.
                int delta = (int) (dy / RESISTANCE);
                lastY += delta * RESISTANCE;
                movePos(delta);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                underTouch = false;
                // If the content is pulled down, the release settles the header and may start a
                // refresh; at 0, a PREPARE or COMPLETE status goes back to INIT.
                if (offset > 0) {
                    onRelease();
                } else {
                    tryReset();
                }
                // Children that got a cancel must not see the up, so a pulled gesture ends here.
                if (pulling) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void sendToChildren(MotionEvent e, int action) {
        MotionEvent event = MotionEvent.obtain(e);
        event.setAction(action);
        super.dispatchTouchEvent(event);
        event.recycle();
    }

    private void onRelease() {
        // Only a pull that began in PREPARE and reached the threshold starts a refresh: with a
        // header 100 px tall, that means 120 px or more.
        if (status == STATUS_PREPARE && offset >= getOffsetToRefresh()) {
            startRefresh();
        }
        // Runs in every case: it closes to 0, or holds at the header height while refreshing with
        // keepHeaderWhenRefresh.
        scrollToOffset(getRestingOffset());
    }

    private void startRefresh() {
        status = STATUS_LOADING;
        PtrLogger.debug(TAG, "refreshBegin");
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private int getOffsetToRefresh() {
        return headerView == null ? 0 : (int) (headerView.getMeasuredHeight() * RATIO_TO_REFRESH);
    }

    private int getRestingOffset() {
        // Where a release or autoRefresh leaves the header: its full height only while refreshing
        // with keepHeaderWhenRefresh, otherwise 0.
        return status == STATUS_LOADING && keepHeaderWhenRefresh && headerView != null ? headerView.getMeasuredHeight() : 0;
    }

    private void movePos(int delta) {
        // Clamped at 0, so the content never moves above its resting place; a delta that changes
        // nothing returns early and notifies no one.
        int to = Math.max(0, offset + delta);
        if (to == offset) {
            return;
        }
        int change = to - offset;
        // The first move away from 0 in INIT turns a plain pull into PREPARE.
        if (offset == 0 && status == STATUS_INIT) {
            status = STATUS_PREPARE;
            for (PtrUIHandler handler : uiHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        }
        offset = to;
        if (headerView != null) {
            headerView.offsetTopAndBottom(change);
        }
        if (contentView != null) {
            contentView.offsetTopAndBottom(change);
        }
        invalidate();
        int offsetToRefresh = getOffsetToRefresh();
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIPositionChange(this, underTouch, offset, offsetToRefresh);
        }
        if (offset == 0) {
            // Reaching 0 resets a pull or a completed refresh; a running refresh stays in LOADING.
            tryReset();
        }
    }

    private void tryReset() {
        if (status == STATUS_PREPARE || status == STATUS_COMPLETE) {
            status = STATUS_INIT;
            PtrLogger.debug(TAG, "reset");
            for (PtrUIHandler handler : uiHandlers) {
                handler.onUIReset(this);
            }
        }
    }

    private void scrollToOffset(int to) {
        stopScroll();
        // Already at the target, so there is nothing to animate, but arriving at 0 still needs the
        // reset that a move would have done.
        if (to == offset) {
            if (to == 0) {
                tryReset();
            }
            return;
        }
        // Closing after a refresh takes 500 ms; every other animated move takes 200 ms.
        scroller.startScroll(0, offset, 0, to - offset, status == STATUS_COMPLETE ? DURATION_TO_CLOSE_HEADER : DURATION_TO_CLOSE);
        ViewCompat.postOnAnimation(this, scrollStep);
    }

    private void stopScroll() {
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
    }

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            boolean running = scroller.computeScrollOffset();
            // Each frame moves by the scroller's current y minus offset, so animated moves take
            // the same path through movePos as touch moves.
            movePos(scroller.getCurrY() - offset);
            if (running) {
                ViewCompat.postOnAnimation(PtrFrameLayout.this, this);
            }
        }
    };
}
