/*
 * Builds the ad dialog in code: a picture loaded by Glide over a row holding the check box and a
 * close mark. show first reads a preference for this mask and returns without showing or tracking
 * when it is set; only the close mark writes that preference, and only when the box is ticked.
 * Shows, picture taps and closes are each reported to AnalyticsTracker.
 */
package com.syrebex.yzc.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syrebex.yzc.model.Mask;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AnalyticsTracker;
import com.syrebex.yzc.util.SharedPrefsHelper;

/**
 * 遮罩广告: the mask picture with a close button and a "不再提示" box. A tap on the picture opens
 * its link. Once closed with the box ticked, that mask id is not shown again.
 */
public class MaskView extends Dialog {

    private Activity activity;
    private Mask mask;
    private CheckBox stopTipBox;

    public MaskView(final Activity activity, int theme, final Mask mask) {
        super(activity, theme);
        this.activity = activity;
        this.mask = mask;
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView image = new ImageView(activity);
        // Lets the height follow the picture's aspect ratio at the fixed width.
        image.setAdjustViewBounds(true);
        // Width fixed to 80% of the display width in pixels.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
        layout.addView(image, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        Glide.with(activity).load(mask.getPicUrl()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackMaskClick(mask);
                // Closing from the picture never stores the box state; only the close mark does.
                dismiss();
                ActivityNavigator.openUrl(activity, mask.getLinkUrl());
            }
        });

        LinearLayout bottom = new LinearLayout(activity);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        stopTipBox = new CheckBox(activity);
        stopTipBox.setText("不再提示");
        stopTipBox.setTextColor(Color.WHITE);
        bottom.addView(stopTipBox);
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextSize(30);
        close.setTextColor(Color.WHITE);
        close.setPadding((int) (30 * density), 0, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackMaskClose(mask, stopTipBox.isChecked());
                if (stopTipBox.isChecked()) {
                    // The key is per mask id, e.g. id 7 gives "mask_stop_tip_7".
                    SharedPrefsHelper.putBoolean(activity, stopTipKey(), true);
                }
                dismiss();
            }
        });
        bottom.addView(close);
        layout.addView(bottom);

        setContentView(layout);
        // Outside taps do not close the dialog; the back key still cancels it through Dialog's
        // default, with no tracking and without storing the box.
        setCanceledOnTouchOutside(false);
    }

    private String stopTipKey() {
        return "mask_stop_tip_" + mask.getId();
    }

    @Override
    public void show() {
        // A suppressed mask is neither shown nor reported.
        if (SharedPrefsHelper.getBoolean(activity, stopTipKey(), false)) {
            return;
        }
        super.show();
        AnalyticsTracker.trackMaskShow(mask);
    }
}
