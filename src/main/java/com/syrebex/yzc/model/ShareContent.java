/*
 * Read-only share content: title, text, share URL, picture URL and QR code URL; only the title has
 * a setter, so the app can replace it.
 */
package com.syrebex.yzc.model;

/**
 * data.shareModel of /share/content.
 */
public class ShareContent {

    private String title;
    private String content;
    private String shareUrl;
    private String picUrl;
    private String qrcodeUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }
}
