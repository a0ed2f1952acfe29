/*
 * Serializable, read-only banner record of id, title, image URL and link URL; with no setters,
 * unset fields stay 0 or null.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;

public class Banner implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String title;
    private String imgUrl;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
