// Stand-in for the Umeng analytics SDK, which no registry serves: session hooks for each Activity.
// It sends nothing; the calls are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onResume(Context context) {
        Log.v("MobclickAgent", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.v("MobclickAgent", "onPause " + context.getClass().getSimpleName());
    }
}
