/*
 * Serializable, read-only ad record of id, picture URL and link URL.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;

/**
 * A full-screen ad over the home page.
 */
public class Mask implements Serializable {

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
