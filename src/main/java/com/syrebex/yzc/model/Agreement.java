/*
 * Serializable bean with name, content and url1. name and url1 have getters and setters, while
 * content has a getter but no setter in this class.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;

/**
 * An agreement of AppInit: shown from content, or from url1.
 */
public class Agreement implements Serializable {

    /**
     * Explicit serialization version; changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String content;
    private String url1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }
}
