// Stand-in for the Alibaba Mobile Analytics (MAN) SDK, which no registry serves: the analytics
// part of MANService, holding the default tracker.
package com.alibaba.sdk.android.man;

public class MANAnalytics {
    private final MANTracker defaultTracker = new MANTracker();

    public MANTracker getDefaultTracker() {
        return defaultTracker;
    }
}
