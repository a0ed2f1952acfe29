/*
 * Shows a sliding popup that displays a QR image, loaded with Glide from the URL passed at
 * construction, with a close button and a dismiss area. bindEvent loads the image and wires the
 * close button only if binding already exists after base construction. showPopupWindow loads the
 * image again on every show.
 */
package com.syrebex.yzc.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.PopQrBinding;

public class QrPopupWindow extends BasePopupWindow {

    private PopQrBinding binding;

    private String qrUrl;

    public QrPopupWindow(final Activity context,String qrUrl) {
        super(context);
        this.qrUrl = qrUrl;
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
                R.layout.pop_qr,
                null,
                false
        );
        return binding.getRoot();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

        // Skips Glide's memory cache, so each show loads the image again instead of taking the
        // bitmap from memory for the same URL.
        Glide.with(mContext).load(qrUrl).skipMemoryCache(true).into(binding.qrImage);
    }

    @Override
    public View getAnimaView() {
        return binding.contentLayout;
    }

    private void bindEvent(){
        if(binding!=null) {
            Glide.with(mContext).load(qrUrl).into(binding.qrImage);

            binding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


    }

}
