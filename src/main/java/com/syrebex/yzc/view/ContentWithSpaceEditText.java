/*
 * After every edit the text is stripped of spaces, regrouped with a space before every fourth
 * character and written back, then the cursor is put back after the same characters;
 * getTextWithoutSpace returns the text to send.
 */
package com.syrebex.yzc.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Bank card number field that shows the digits in groups of four, e.g. "6222 0212 3456 789".
 */
public class ContentWithSpaceEditText extends EditText {

    public ContentWithSpaceEditText(Context context) {
        this(context, null);
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The replace below fires this watcher again; the flag makes that nested call
                // return at once.
                if (formatting) {
                    return;
                }
                String raw = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < raw.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(raw.charAt(i));
                }
                // Text that is already grouped is left alone, so typing at the end of a correctly
                // grouped number does not touch the cursor.
                if (grouped.toString().equals(s.toString())) {
                    return;
                }
                // Keeps the cursor after the same number of characters, spaces not counted.
                int cursor = Math.max(getSelectionEnd(), 0);
                // Counts the non-space characters before the cursor; getSelectionEnd can be -1
                // without a selection, hence the clamp above.
                int chars = s.subSequence(0, Math.min(cursor, s.length())).toString().replace(" ", "").length();
                formatting = true;
                s.replace(0, s.length(), grouped);
                formatting = false;
                // In grouped text character n ends at n + (n - 1) / 4: 4 gives 4, right after
                // "1234" and before the space; 5 gives 6, after "1234 5".
                setSelection(Math.min(chars > 0 ? chars + (chars - 1) / 4 : 0, s.length()));
            }
        });
    }

    public String getTextWithoutSpace() {
        return getText().toString().replace(" ", "");
    }
}
