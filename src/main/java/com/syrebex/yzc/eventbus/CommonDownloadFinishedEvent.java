/*
 * Event holding the URL of a completed download, set only by the constructor.
 */
package com.syrebex.yzc.eventbus;

/**
 * 通用的下载完毕通知
 */
public class CommonDownloadFinishedEvent {
    public String getUrl() {
        return url;
    }

    private String url;

    public CommonDownloadFinishedEvent(String url) {
        this.url = url;
    }
}
