// Stand-in for the Alibaba Mobile Analytics (MAN) SDK, which no registry serves: records the
// timing, size and error of one network request (host, method) and builds it as a hit.
package com.alibaba.sdk.android.man.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class MANNetworkPerformanceHitBuilder {
    private final String host;
    private final String method;
    private long startTime;
    private long connectTime;
    private long endTime;
    private int loadBytes;
    private MANNetworkErrorInfo errorInfo;

    public MANNetworkPerformanceHitBuilder(String host, String method) {
        this.host = host;
        this.method = method;
    }

    public void hitRequestStart() {
        startTime = System.currentTimeMillis();
    }

    public void hitConnectFinished() {
        connectTime = System.currentTimeMillis();
    }

    public void hitRequestEndWithLoadBytes(int bytes) {
        endTime = System.currentTimeMillis();
        loadBytes = bytes;
    }

    public void hitRequestEndWithError(MANNetworkErrorInfo info) {
        endTime = System.currentTimeMillis();
        errorInfo = info;
    }

    public Map<String, String> build() {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("host", host);
        hit.put("method", method);
        hit.put("connectTime", String.valueOf(connectTime - startTime));
        hit.put("totalTime", String.valueOf(endTime - startTime));
        hit.put("loadBytes", String.valueOf(loadBytes));
        if (errorInfo != null) {
            hit.put("errorCode", errorInfo.errorCode);
            hit.putAll(errorInfo.extraInfo);
        }
        return hit;
    }
}
