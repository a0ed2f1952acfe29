/*
 * Receives the tapped view and the text that TextDecorator matched there.
 */
package com.syrebex.yzc.view.textdecorator.callback;

import android.view.View;

public interface OnTextClickListener {
    void onClick(View view, String text);
}
