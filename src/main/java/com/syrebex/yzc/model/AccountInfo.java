/*
 * Holds the mobile number and portrait URL shown for an account, with getters marked @Bindable for
 * data binding. The setters do not call notifyPropertyChanged, so bound views see new values only
 * when the binding is evaluated again.
 */
package com.syrebex.yzc.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * 账户信息
 *
 */
public class AccountInfo extends BaseObservable{
    private String mobile;//手机号
    private String portraitUrl;//头像

    @Bindable
    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
