/*
 * Shows a customer-service menu with WeChat, QQ, phone and cancel buttons, inflated from
 * pop_customer_service. The base class's hooks supply the root view, the animated content area,
 * the outside area that dismisses on tap, and entry and exit animations. Each contact button
 * closes the popup without animation and then hands off to ActivityNavigator, while cancel uses
 * the normal dismiss.
 */
package com.syrebex.yzc.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.CustomerServiceBinding;
import com.syrebex.yzc.util.ActivityNavigator;

public class CustomerServicePopupWindow extends BasePopupWindow {

    /**
     * Assigned only in getPopupView, so every method that reads it needs that inflation to have
     * happened first.
     */
    private CustomerServiceBinding binding;

    public CustomerServicePopupWindow(Activity context) {
        super(context);
        bindEvent();
    }

    @Override
    protected Animation getShowAnimation() {
        // Entry and exit pass the same first two values in reverse order with the same third
        // value, so the exit slides along the path the entry came in on.
        return getTranslateAnimation(1000, 0, 250);
    }

    @Override
    public Animation getExitAnimation() {
        return getTranslateAnimation(0, 1000, 250);
    }

    @Override
    protected View getClickToDismissView() {
        // The transparent area around the content; the base class treats a tap on it as a request
        // to dismiss.
        return binding.viewOutside;
    }

    @Override
    public View getPopupView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_customer_service, null, false);
        return binding.getRoot();
    }


    @Override
    public View getAnimaView() {
        return binding.layoutContent;
    }

    /**
     * Listeners are attached only when binding is already non-null at this point; if getPopupView
     * has not run yet, none of the four buttons gets a handler.
     */
    private void bindEvent() {
        if(binding != null){
            binding.btnWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the navigation call, so the popup is already gone
                    // when the next screen or app opens.
                    dismissWithOutAnima();
                    ActivityNavigator.showWeChatFollow(mContext);
                }
            });
            binding.btnQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissWithOutAnima();
                    ActivityNavigator.openQqService(mContext);
                }
            });
            binding.btnPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissWithOutAnima();
                    ActivityNavigator.dialDefaultNumber(mContext);
                }
            });

            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel goes through dismiss() rather than dismissWithOutAnima(), so only
                    // this button plays the exit animation.
                    CustomerServicePopupWindow.this.dismiss();
                }
            });
        }
    }
}
