/*
 * Event wrapping a DyVersion object, set only by the constructor and read through getDyVersion.
 */
package com.syrebex.yzc.eventbus;

import com.syrebex.yzc.model.DyVersion;

public class VersionCheckFinishedEvent {
    public DyVersion getDyVersion() {
        return dyVersion;
    }

    private DyVersion dyVersion;

    public VersionCheckFinishedEvent(DyVersion dyVersion) {
        this.dyVersion = dyVersion;
    }
}
