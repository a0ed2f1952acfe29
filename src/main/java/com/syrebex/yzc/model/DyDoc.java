/*
 * Serializable, read-only document entry of a display name and a URL.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;

/**
 * A product document.
 */
public class DyDoc implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
