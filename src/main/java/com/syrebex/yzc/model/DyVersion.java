/*
 * Holds the version check reply: version code and name, release text, download URL and two flags.
 * checkActive and installOnReady are the only fields with setters, so the app sets them itself.
 */
package com.syrebex.yzc.model;

/**
 * Reply of the version check (the whole body).
 */
public class DyVersion {

    private int v_code;
    private String v_name;
    private String content;
    private String url;
    private Byte isForce; // 0 = forced update
    /**
     * Boxed, like isForce, so both are null when the reply omits them; unboxing them then throws.
     */
    private Integer isHideIntent;
    private boolean checkActive; // checked on the user's request
    private boolean installOnReady;

    public int getV_code() {
        return v_code;
    }

    public String getV_name() {
        return v_name;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public Byte getIsForce() {
        return isForce;
    }

    public Integer getIsHideIntent() {
        return isHideIntent;
    }

    public boolean isCheckActive() {
        return checkActive;
    }

    public void setCheckActive(boolean checkActive) {
        this.checkActive = checkActive;
    }

    public boolean isInstallOnReady() {
        return installOnReady;
    }

    public void setInstallOnReady(boolean installOnReady) {
        this.installOnReady = installOnReady;
    }
}
