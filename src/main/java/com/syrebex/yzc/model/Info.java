/*
 * Serializable, read-only notice record of id, title and URL; unset fields stay 0 or null.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;

/**
 * A notice of the home page.
 */
public class Info implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
