/*
 * Reads the channel from the manifest meta-data once and caches it in a static field for the life
 * of the process. A missing package, missing meta-data or empty value all end in the fallback.
 */
package com.syrebex.yzc.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel: the manifest meta-data "UMENG_CHANNEL", else "official".
 */
public class ChannelUtil {

    private static String channel;

    public static String getChannel(Context context) {
        // After the first call the cache is never null, so later calls return at once without
        // touching the package manager.
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    value = info.metaData.getString("UMENG_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            channel = StringUtils.isEmpty(value) ? "official" : value;
        }
        return channel;
    }
}
