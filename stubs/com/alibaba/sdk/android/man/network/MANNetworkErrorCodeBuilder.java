// Stand-in for the Alibaba Mobile Analytics (MAN) SDK, which no registry serves: factory of
// network error infos by kind.
package com.alibaba.sdk.android.man.network;

public class MANNetworkErrorCodeBuilder {

    public static MANNetworkErrorInfo buildIOException() {
        return new MANNetworkErrorInfo("IOException");
    }
}
