/*
 * Static helpers for the UI thread; show and cancel share the toast field, which holds the last
 * toast shown until cancel clears it.
 */
package com.syrebex.yzc.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.syrebex.yzc.view.LoadingDialog;

/**
 * One toast at a time: a new one replaces the one showing. Also creates and dismisses the loading
 * dialog.
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT, false);
    }

    public static void show(Context context, String text, int duration, boolean center) {
        cancel();
        // Built on the application context, so the static field holds no reference to an activity.
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Creates the loading dialog and shows it.
     */
    public static AlertDialog createLoadingDialog(Activity activity) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog(AlertDialog dialog) {
        // Null and already closed dialogs are ignored, so callers may call this on every exit
        // path.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
