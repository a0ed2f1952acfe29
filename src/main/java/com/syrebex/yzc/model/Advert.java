/*
 * Describes an advert: its id, title, link, two picture URLs, and byte-coded display time,
 * redirect mode and display status. It is Serializable and has @Bindable getters, but no setter
 * notifies bound views, so changes show only when the binding is evaluated again.
 */
package com.syrebex.yzc.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

/**
 * 广告
 */
public class Advert extends BaseObservable implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized adverts compatible across compatible class
     * changes.
     */
    private static final long serialVersionUID = -2136671101436162141L;
    private int id; // 广告id
    private String name; // 标题
    private String url; // 链接地址
    private String picUrl; // 图片地址
    private String picUrl2; // 图片地址
    /**
     * Stored as a byte, so the display time can only hold -128 to 127.
     */
    private byte remainTime; // 显示时间
    private byte isRedirect;  // 跳转方式
    private byte status; // 显示状态

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Bindable
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Bindable
    public String getPicUrl2() {
        return picUrl2;
    }

    public void setPicUrl2(String picUrl2) {
        this.picUrl2 = picUrl2;
    }

    @Bindable
    public byte getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(byte remainTime) {
        this.remainTime = remainTime;
    }

    @Bindable
    public byte getIsRedirect() {
        return isRedirect;
    }

    public void setIsRedirect(byte isRedirect) {
        this.isRedirect = isRedirect;
    }

    @Bindable
    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }
}
