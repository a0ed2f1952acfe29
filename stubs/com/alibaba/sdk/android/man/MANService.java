// Stand-in for the Alibaba Mobile Analytics (MAN) SDK, which no registry serves: the service
// returned by MANServiceProvider.getService().
package com.alibaba.sdk.android.man;

public class MANService {
    private final MANAnalytics analytics = new MANAnalytics();

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }
}
