/*
 * Wraps a PopupWindow around the subclass's content view, shown over the activity's decor view,
 * and routes every close through dismiss so an optional exit animation plays first. The inner
 * PopupWindow overrides dismiss: it closes for real only while dismissWithOutAnima has set the
 * dismissing flag, and otherwise forwards to the outer dismiss or drops the call. Show and exit
 * animations run on the anima view, and the dismiss listener fires after the real close.
 */
package com.syrebex.yzc.view.DyPopup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * Full-screen popup over the activity. The constructor calls getPopupView, getAnimaView and
 * getClickToDismissView, so subclasses fill their binding while super(...) runs.
 */
public abstract class BasePopupWindow implements BasePopup {

    public interface OnDismissListener {
        void onDismiss();
    }

    protected Activity mContext;
    protected View mPopupView;
    /**
     * Receives both animations; when null, show runs no animation and dismiss closes at once.
     */
    protected View mAnimaView;
    protected PopupWindow mPopupWindow;

    private boolean backPressEnable;
    /**
     * True only around the real close in dismissWithOutAnima; lets the inner PopupWindow.dismiss
     * go through.
     */
    private boolean dismissing;
    /**
     * Stops a second exit animation and listener from starting while one is still running.
     */
    private boolean exitAnimaPlaying;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Activity context) {
        this(context, true, true, true, true);
    }

    public BasePopupWindow(Activity context, boolean showMask, boolean outsideTouchable) {
        this(context, showMask, outsideTouchable, true, true);
    }

    public BasePopupWindow(Activity context, int width, int height) {
        // Custom size with mask, outside tap, focus and back key all enabled.
        init(context, width, height, true, true, true, true);
    }

    /**
     * @param showMask         dims the screen behind the content
     * @param outsideTouchable a tap on getClickToDismissView closes the popup
     * @param focusable        the popup takes focus (needed for text input and the back key)
     * @param backPressEnable  the back key closes the popup
     */
    public BasePopupWindow(Activity context, boolean showMask, boolean outsideTouchable, boolean focusable, boolean backPressEnable) {
        init(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, showMask, outsideTouchable, focusable, backPressEnable);
    }

    private void init(Activity context, int width, int height, boolean showMask, boolean outsideTouchable, boolean focusable, boolean backPressEnable) {
        mContext = context;
        this.backPressEnable = backPressEnable;
        mPopupView = getPopupView();
        mAnimaView = getAnimaView();
        // The back key reaches PopupWindow.dismiss, which is routed through this class.
        mPopupWindow = new PopupWindow(mPopupView, width, height, focusable) {
            @Override
            public void dismiss() {
                if (dismissing) {
                    super.dismiss();
                } else if (BasePopupWindow.this.backPressEnable) {
                    BasePopupWindow.this.dismiss();
                }
            }
        };
        // 0x80000000 is half-transparent black, which over a full-screen popup dims the activity.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(showMask ? 0x80000000 : Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fires only after the real close, so after any exit animation has ended.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        View dismissView = getClickToDismissView();
        // The dismiss view closes through dismiss, with the exit animation.
        if (outsideTouchable && dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation getShowAnimation();

    protected Animation getExitAnimation() {
        return null;
    }

    protected abstract View getClickToDismissView();

    public void showPopupWindow() {
        show(0, 0);
    }

    public void showPopupWindow(int x, int y) {
        show(x, y);
    }

    private void show(int x, int y) {
        // x and y are offsets from the top-start corner of the activity's window.
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, y);
        Animation animation = getShowAnimation();
        if (animation != null && mAnimaView != null) {
            // Clearing first stops a fill-after animation left over from an earlier show or exit.
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(animation);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * Plays the exit animation on the anima view, if both exist, and closes afterwards.
     */
    public void dismiss() {
        Animation animation = getExitAnimation();
        if (animation == null || mAnimaView == null) {
            dismissWithOutAnima();
            return;
        }
        // Repeated taps during the exit animation are ignored; the popup closes once, when the
        // first animation ends.
        if (exitAnimaPlaying) {
            return;
        }
        exitAnimaPlaying = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                exitAnimaPlaying = false;
                dismissWithOutAnima();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mAnimaView.clearAnimation();
        mAnimaView.startAnimation(animation);
    }

    public void dismissWithOutAnima() {
        if (!mPopupWindow.isShowing()) {
            return;
        }
        // The flag lets the overridden PopupWindow.dismiss call super; it is reset right after, so
        // later system calls fall under the back-press rule again.
        dismissing = true;
        mPopupWindow.dismiss();
        dismissing = false;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /**
     * Vertical slide in pixels, e.g. (1000, 0, 250) slides up from 1000 px below in 250 ms.
     */
    protected Animation getTranslateAnimation(int start, int end, int duration) {
        Animation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(duration);
        // Fill-after keeps the view at the end position, so a slide-out stays off screen until the
        // window closes.
        animation.setFillAfter(true);
        return animation;
    }

    protected Animation getDefaultScaleAnimation() {
        // Grows from nothing to full size around the view's centre in 300 ms.
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }
}
