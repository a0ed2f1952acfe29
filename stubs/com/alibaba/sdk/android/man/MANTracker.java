// Stand-in for the Alibaba Mobile Analytics (MAN) SDK, which no registry serves: the tracker
// that takes built hits. It sends nothing; each hit is only logged.
package com.alibaba.sdk.android.man;

import android.util.Log;

import java.util.Map;

public class MANTracker {

    public void send(Map<String, String> hit) {
        Log.v("MANTracker", String.valueOf(hit));
    }
}
