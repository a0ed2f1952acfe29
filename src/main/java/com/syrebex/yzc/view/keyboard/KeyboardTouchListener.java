/*
 * Touch listener that hands an EditText to KeyboardUtil when the finger lifts. It chooses the
 * keyboard type and the view to scroll above the keyboard.
 */
package com.syrebex.yzc.view.keyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Opens the app keyboard of the given type when the field is tapped. The touch is consumed, so
 * the field never opens the system keyboard itself.
 */
public class KeyboardTouchListener implements View.OnTouchListener {

    private KeyboardUtil keyboardUtil;
    private int keyboardType;
    // id of the view scrolled into view above the keyboard; -1 means the field itself
    private int scrollTo;

    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType, int scrollTo) {
        this.keyboardUtil = keyboardUtil;
        this.keyboardType = keyboardType;
        this.scrollTo = scrollTo;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            keyboardUtil.setKeyboardInputType(keyboardType);
            // The touched view must be an EditText. If scrollTo names no view under the root, the
            // target is null and nothing is scrolled.
            keyboardUtil.show((EditText) v, scrollTo == -1 ? v : v.getRootView().findViewById(scrollTo));
        }
        return true;
    }
}
