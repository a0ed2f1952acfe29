/*
 * Mutable bean for one share target: icon resource id, label, share type, platform, share key and
 * extra parameters. It has plain getters and setters with no checks, so any field is null or 0
 * until it is set.
 */
package com.syrebex.yzc.model;

import java.util.TreeMap;

/**
 * A share target shown in SharePopupWindow.
 */
public class App {

    private int icon;
    private String name;
    private String stype; // share type sent as "type"
    private String platform;
    private String shareKey;
    /**
     * Sorted by key, so iterating the params always gives the same order; the getter returns this
     * same map, not a copy.
     */
    private TreeMap<String, String> params;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getShareKey() {
        return shareKey;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    public TreeMap<String, String> getParams() {
        return params;
    }

    public void setParams(TreeMap<String, String> params) {
        this.params = params;
    }
}
