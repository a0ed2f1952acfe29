// Stand-in for the Xiaomi MiPush SDK, which no registry serves: client entry point. No push
// service is connected: registerPush only logs the registration; it sends nothing and no
// register result is ever delivered.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i("MiPushClient", "registerPush " + context.getPackageName() + " appId=" + appId
                + " (no push service in this build)");
    }
}
