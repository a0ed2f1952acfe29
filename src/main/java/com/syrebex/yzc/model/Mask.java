package com.syrebex.yzc.model;

/**
 * A full-screen ad over the home page.
 */
public class Mask {

    private int id;
    private String picUrl;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
