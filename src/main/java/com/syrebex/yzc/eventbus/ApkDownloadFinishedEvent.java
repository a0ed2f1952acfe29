/*
 * Event holding a single URL, exposed both as a public field and a getter.
 */
package com.syrebex.yzc.eventbus;

public class ApkDownloadFinishedEvent {
    public String getUrl() {
        return url;
    }

    public String url;

    public ApkDownloadFinishedEvent(String url) {
        this.url = url;
    }
}
