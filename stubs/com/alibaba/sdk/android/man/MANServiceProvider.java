// Stand-in for the Alibaba Mobile Analytics (MAN) SDK, which no registry serves: entry point of
// the chain getService().getMANAnalytics().getDefaultTracker().send(hit). Nothing is sent.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
