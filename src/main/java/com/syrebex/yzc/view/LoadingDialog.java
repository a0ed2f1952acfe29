/*
 * Builds its whole view in code in the constructor and attaches it in onCreate, which runs on the
 * first show; the window background is cleared so only the rounded box is seen. setContent works
 * before or after show, since the text view exists from construction.
 */
package com.syrebex.yzc.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrebex.yzc.util.StringUtils;

/**
 * Spinner in a dark rounded box, with an optional line of text under it.
 */
public class LoadingDialog extends AlertDialog {

    private LinearLayout layout;
    private TextView contentText;

    public LoadingDialog(Context context) {
        super(context);
        // Sizes below are dp values turned into pixels with the screen density.
        float density = context.getResources().getDisplayMetrics().density;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        // A mostly opaque black background with 8 dp rounded corners.
        layout.setBackgroundDrawable(background);
        layout.addView(new ProgressBar(context));
        contentText = new TextView(context);
        contentText.setTextColor(Color.WHITE);
        contentText.setTextSize(14);
        contentText.setPadding(0, (int) (10 * density), 0, 0);
        // Hidden until setContent receives non-empty text.
        contentText.setVisibility(View.GONE);
        layout.addView(contentText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wrap-content size and centre gravity keep the box at its own size in the middle instead
        // of stretched to the dialog width.
        setContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Removes the default dialog frame behind the box.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the text under the spinner; empty text hides the line.
     */
    public void setContent(String content) {
        contentText.setText(content);
        contentText.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}
