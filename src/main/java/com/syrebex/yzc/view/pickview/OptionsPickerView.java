/*
 * Builds a bottom dialog in code: a bar with cancel and confirm text buttons above a row of three
 * NumberPicker wheels. setPicker stores up to three nested lists and hides each wheel it has no
 * list for. fill then loads one wheel at a time from itemsOf, which reads the values of the wheels
 * before it. Wheels must therefore be filled from left to right, and with linkage a change in one
 * wheel refills every wheel after it. The wrap setting of each wheel is kept in cyclic and applied
 * again after each refill.
 */
package com.syrebex.yzc.view.pickview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of up to three linked wheels shown at the bottom of the screen. Each item is shown by
 * its toString(). With linkage, the list of a wheel is picked by the selection of the wheels
 * before it (options2Items.get(option1), options3Items.get(option1).get(option2)); without it,
 * each wheel shows the lists at index 0. Confirming reports the three indices to the listener.
 */
public class OptionsPickerView {

    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    /**
     * Wrap setting per wheel, kept here because each refill must apply it again.
     */
    private final boolean[] cyclic = new boolean[3];
    private ArrayList<?> options1Items;
    private ArrayList<? extends ArrayList<?>> options2Items;
    private ArrayList<? extends ArrayList<? extends ArrayList<?>>> options3Items;
    private boolean linkage;
    private OnOptionsSelectListener onOptionsSelectListener;

    public OptionsPickerView(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttonBar = new LinearLayout(activity);
        buttonBar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // Cancel closes the dialog without calling the listener.
        TextView cancelButton = createButton(activity, "取消", Gravity.LEFT, density);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submitButton = createButton(activity, "确定", Gravity.RIGHT, density);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionsSelectListener != null) {
                    // All three wheel values are reported; a hidden or empty wheel reports 0.
                    onOptionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                }
                dismiss();
            }
        });
        buttonBar.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttonBar.addView(submitButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttonBar);

        LinearLayout wheelRow = new LinearLayout(activity);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(activity);
            // Keeps the wheel's inner text field from taking focus, so entries cannot be typed in.
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // a new selection reloads the wheels after it from their first entry
                    if (linkage) {
                        // Refills run from left to right: refilling wheel 2 reads wheel 1, which
                        // was just reset to 0.
                        for (int next = level + 1; next < wheels.length; next++) {
                            fill(next, 0);
                        }
                    }
                }
            });
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);

        dialog = new Dialog(activity);
        // The title feature must be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Bottom gravity and MATCH_PARENT width pin the sheet to the bottom at full width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView createButton(Activity activity, String text, int gravity, float density) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int padding = (int) (15 * density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setPicker(ArrayList<?> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<?> options1Items, ArrayList<? extends ArrayList<?>> options2Items,
                          ArrayList<? extends ArrayList<? extends ArrayList<?>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        // Wheels without a list are hidden but still filled, each with one blank entry.
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        // Each new set of lists starts with every wheel at its first entry.
        setSelectOptions(0, 0, 0);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setWrapSelectorWheel(cyclic[i]);
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    /**
     * Fills in order so each wheel reads the selections already made before it. An index past the
     * end of a list selects that list's last entry.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        fill(0, option1);
        fill(1, option2);
        fill(2, option3);
    }

    private List<?> itemsOf(int level) {
        if (level == 0) {
            return options1Items;
        }
        // Without linkage, every level below the first uses index 0 of the outer lists.
        int option1 = linkage ? wheels[0].getValue() : 0;
        if (level == 1) {
            // Example with linkage: options2Items [[a, b], [c]] with wheel 1 on index 1 gives [c].
            // An index past the outer list gives null, which shows as one blank entry.
            return options2Items == null || option1 >= options2Items.size() ? null : options2Items.get(option1);
        }
        int option2 = linkage ? wheels[1].getValue() : 0;
        // The third level needs both outer indices in range; otherwise the wheel gets no list.
        if (options3Items == null || option1 >= options3Items.size() || option2 >= options3Items.get(option1).size()) {
            return null;
        }
        return options3Items.get(option1).get(option2);
    }

    /**
     * Loads the wheel of the level with its current list and selects the given index. An empty
     * list shows one blank entry.
     */
    private void fill(int level, int selection) {
        List<?> items = itemsOf(level);
        int size = items == null ? 0 : items.size();
        // At least one entry, because min 0 to max 0 is the smallest range the wheel can have; the
        // blank default stays only when the list is empty.
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            // Items are shown through String.valueOf, which prints a null item as the text null.
            texts[i] = String.valueOf(items.get(i));
        }
        NumberPicker wheel = wheels[level];
        // Clearing the texts before changing the range keeps the wheel from holding an array sized
        // for the old range while min and max move.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        // changing the range resets the wrapping of the wheel
        wheel.setWrapSelectorWheel(cyclic[level]);
        // Clamps the selection: asking for index 5 in a three-item list selects index 2.
        wheel.setValue(Math.min(selection, texts.length - 1));
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.onOptionsSelectListener = listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
