/*
 * Builds one KeyboardView holding a letter layout and a digit layout, appends it to the root
 * layout, and routes every key to input, which edits the current field's text in place. A caller
 * sets the type with setKeyboardInputType, then calls show, which picks the layout, slides the
 * view in and may scroll a target into sight; hideKeyboard slides it out. isShow keeps each
 * transition from running twice, so the state listener fires once per open and once per close.
 */
package com.syrebex.yzc.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syrebex.yzc.R;

/**
 * 安全键盘：the app's own keyboard, added at the bottom of the given root layout, so the system
 * keyboard never sees what is typed into the field.
 */
public class KeyboardUtil {

    /** letters and digits; any other type gets the digit pad */
    private static final int INPUTTYPE_ABC = 6;

    /** state passed to KeyBoardStateChange when the keyboard opens */
    private static final int STATE_SHOW = 1;
    /** state passed to KeyBoardStateChange when the keyboard closes */
    private static final int STATE_HIDE = 3;

    /**
     * Told of each open and close, together with the field that was shown last.
     */
    public interface KeyBoardStateChangeListener {
        void KeyBoardStateChange(int state, EditText editText);
    }

    public boolean isShow;

    private Activity activity;
    private ScrollView scrollView;
    private KeyboardView keyboardView;
    private Keyboard abcKeyboard;
    private Keyboard numberKeyboard;
    private EditText editText;
    /**
     * Read only at the next show, so changing it does not switch an open keyboard until show is
     * called again.
     */
    private int inputType = INPUTTYPE_ABC;
    private KeyBoardStateChangeListener listener;

    public KeyboardUtil(Activity activity, LinearLayout root, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
        abcKeyboard = new Keyboard(activity, R.xml.keyboard_abc);
        numberKeyboard = new Keyboard(activity, R.xml.keyboard_number);
        keyboardView = new KeyboardView(activity, null);
        // No key preview bubble, so the typed key is not shown above the keyboard.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setVisibility(View.GONE);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                input(primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
        // The keyboard view is appended as the root's last child, full width and as tall as its
        // layout.
        root.addView(keyboardView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void input(int code) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // Min and max put the ends in order, because a selection made backwards has its start
        // after its end.
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        // With no selection the index is negative, so the key acts at the end of the text.
        if (start < 0) {
            start = end = text.length();
        }
        if (code == Keyboard.KEYCODE_DELETE) {
            // Delete removes a selection, or else the one char before the cursor; at position 0 it
            // does nothing.
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (code == Keyboard.KEYCODE_SHIFT) {
            // Shift toggles only the letter layout, and invalidateAllKeys redraws it so the key
            // labels show the new case.
            abcKeyboard.setShifted(!abcKeyboard.isShifted());
            keyboardView.invalidateAllKeys();
        } else if (code == Keyboard.KEYCODE_DONE) {
            hideKeyboard(true);
        } else {
            // Any other code is taken as one UTF-16 char. It replaces the selection or is inserted
            // at the cursor, upper-cased while the shown layout is shifted.
            char c = (char) code;
            text.replace(start, end, String.valueOf(keyboardView.getKeyboard().isShifted() ? Character.toUpperCase(c) : c));
        }
    }

    public void setKeyBoardStateChangeListener(KeyBoardStateChangeListener listener) {
        this.listener = listener;
    }

    public void setKeyboardInputType(int type) {
        inputType = type;
    }

    /**
     * Opens the keyboard on editText; with isScroll the field is scrolled into view above it.
     */
    public void show(EditText editText, boolean isScroll) {
        show(editText, isScroll ? editText : null);
    }

    void show(EditText editText, final View scrollTarget) {
        this.editText = editText;
        editText.requestFocus();
        hideSystemKeyBoard();
        // The layout is set on every call, so showing a field of another type swaps layouts on an
        // open keyboard without a new slide.
        keyboardView.setKeyboard(inputType == INPUTTYPE_ABC ? abcKeyboard : numberKeyboard);
        if (!isShow) {
            isShow = true;
            keyboardView.setVisibility(View.VISIBLE);
            keyboardView.startAnimation(slide(1f, 0f));
            if (listener != null) {
                listener.KeyBoardStateChange(STATE_SHOW, editText);
            }
        }
        if (scrollTarget != null) {
            // Runs after the layout pass that makes room for the keyboard.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    scrollTarget.getDrawingRect(rect);
                    scrollView.offsetDescendantRectToMyCoords(scrollTarget, rect);
                    // Both values are in the ScrollView's content coordinates. With scrollY 200
                    // and height 600 the visible bottom is 800, so a target ending at 900 scrolls
                    // by 100. A target already in view, or above it, is left where it is.
                    int visibleBottom = scrollView.getScrollY() + scrollView.getHeight();
                    if (rect.bottom > visibleBottom) {
                        scrollView.smoothScrollBy(0, rect.bottom - visibleBottom);
                    }
                }
            });
        }
    }

    public void hideKeyboardLayoutWithoutAnim() {
        hideKeyboard(false);
    }

    public void hideAllKeyBoard() {
        hideSystemKeyBoard();
        hideKeyboard(true);
    }

    public void hideSystemKeyBoard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    private void hideKeyboard(boolean anim) {
        // Returning early when closed makes repeated hides harmless and keeps the listener from
        // hearing a second close.
        if (!isShow) {
            return;
        }
        isShow = false;
        // Stops a slide-in that may still be running before the slide-out replaces it.
        keyboardView.clearAnimation();
        if (anim) {
            // A view that is animating is still drawn after it is gone, until the animation ends.
            keyboardView.startAnimation(slide(0f, 1f));
        }
        keyboardView.setVisibility(View.GONE);
        if (listener != null) {
            listener.KeyBoardStateChange(STATE_HIDE, editText);
        }
    }

    private Animation slide(float fromY, float toY) {
        // RELATIVE_TO_SELF values are fractions of the view's own size: Y 1 is one keyboard height
        // below its place and 0 is its place. X never moves.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(200);
        return animation;
    }
}
