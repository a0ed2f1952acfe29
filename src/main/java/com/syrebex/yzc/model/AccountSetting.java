/*
 * Holds account settings as a plain serializable bean: portrait, whether a password is set,
 * nickname, sex, address, and the counts of consignees and bank cards. It extends BaseObservable,
 * yet no getter is @Bindable and no setter notifies, so it works only as a data holder.
 */
package com.syrebex.yzc.model;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class AccountSetting extends BaseObservable implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1268556715991672802L;
    private String portraitUrl;  // 头像
    private boolean isHavePaw;  // 是否设置了密码
    private String nick; // 昵称
    private String nickAll;
    private String sex; // 性别
    private String address;  // 地址
    /**
     * Both counts default to 0 until they are set.
     */
    private int consigneeNum; // 收货地址数量
    private int bankCardNum; // 绑卡数量

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }


    public boolean isHavePaw() {
        return isHavePaw;
    }

    /**
     * The setter is named setHavePaw while the field is isHavePaw, so the pair reads as a boolean
     * property named havePaw.
     */
    public void setHavePaw(boolean havePaw) {
        isHavePaw = havePaw;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNickAll() {
        return nickAll;
    }

    public void setNickAll(String nickAll) {
        this.nickAll = nickAll;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getConsigneeNum() {
        return consigneeNum;
    }

    public void setConsigneeNum(int consigneeNum) {
        this.consigneeNum = consigneeNum;
    }

    public int getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(int bankCardNum) {
        this.bankCardNum = bankCardNum;
    }
}
