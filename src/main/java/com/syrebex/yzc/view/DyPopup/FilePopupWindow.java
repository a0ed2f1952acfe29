/*
 * Shows a popup with view, share and cancel buttons over a dismiss area, inflated from the
 * pop_file layout through data binding. getPopupView creates the binding that every other member
 * reads, so it must have run before bindEvent or either setter is called. Cancel dismisses the
 * popup itself. The view and share actions do nothing until the caller attaches listeners after
 * construction.
 */
package com.syrebex.yzc.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.PopFileBinding;

public class FilePopupWindow extends BasePopupWindow {

    private PopFileBinding binding;


    public FilePopupWindow(Activity context) {
        super(context);
        // Called only after super returns, because binding can exist only once getPopupView has
        // run.
        bindEvent();
    }

    @Override
    protected Animation getShowAnimation() {
        return getTranslateAnimation(1000, 0, 250);
    }


    @Override
    public Animation getExitAnimation() {
        return getTranslateAnimation(0, 1000, 250);
    }

    @Override
    protected View getClickToDismissView() {
        return binding.dismissView;
    }

    @Override
    public View getPopupView() {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.pop_file,
                null,
                false
        );
        return binding.getRoot();
    }

    @Override
    public View getAnimaView() {
        return binding.contentLayout;
    }

    private void bindEvent(){
        if(binding!=null) {
            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Throws NullPointerException if binding is still null, that is, if getPopupView has not run
     * yet. The same holds for setShareListener.
     */
    public void setViewListener(View.OnClickListener listener){
        binding.viewButton.setOnClickListener(listener);
    }

    public void setShareListener(View.OnClickListener listener){
        binding.shareButton.setOnClickListener(listener);
    }
}
