/*
 * Shortcut tile data: title, image URL, link URL, an optional local drawable id and a click
 * listener. imgUrl has no setter, so only a parsed reply fills it; locally built tiles use the
 * setters instead.
 */
package com.syrebex.yzc.model;

import android.view.View;

import java.io.Serializable;

/**
 * A shortcut of the home grid (from the server) or of the "my" page (built locally).
 */
public class Faster implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private String imgUrl;
    private String linkUrl;
    private int imageResource; // local drawable, takes precedence over imgUrl
    /**
     * Serialization skips a transient field, so a serialized copy that is read back has no
     * listener, and the listener must be set again.
     */
    private transient View.OnClickListener onClickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
