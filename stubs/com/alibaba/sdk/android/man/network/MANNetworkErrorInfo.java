// Stand-in for the Alibaba Mobile Analytics (MAN) SDK, which no registry serves: an error code
// with extra key/value information for a network performance hit.
package com.alibaba.sdk.android.man.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class MANNetworkErrorInfo {
    final String errorCode;
    final Map<String, String> extraInfo = new LinkedHashMap<>();

    public MANNetworkErrorInfo(String errorCode) {
        this.errorCode = errorCode;
    }

    public MANNetworkErrorInfo withExtraInfo(String key, String value) {
        extraInfo.put(key, value);
        return this;
    }
}
