/*
 * Describes one appointment row: product and yield ids, product and category names, appointment
 * time, intended amount and a byte state. The @Bindable getters feed layouts, and getCreateTime
 * trims the stored time to its first space-separated part for display.
 */
package com.syrebex.yzc.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class AppointModel extends BaseObservable implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized rows readable across compatible class changes.
     */
    private static final long serialVersionUID = 8652657746517537697L;
    private int productId;// 产品id
    private int yieldId;// 产品期限id
    private String productName; // 产品名称
    private String categoryName;// 产品期限名字
    private String createTime;// 预约时间
    private String intentMoney;// 意向金额
    private byte isOnSale;// 预约状态

    @Bindable
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Bindable
    public int getYieldId() {
        return yieldId;
    }

    public void setYieldId(int yieldId) {
        this.yieldId = yieldId;
    }

    @Bindable
    public byte getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(byte isOnSale) {
        this.isOnSale = isOnSale;
    }

    @Bindable
    public String getCreateTime() {
        // Keeps the text before the first space. For example, "X Y" becomes "X", and a value
        // without spaces comes back whole. A null value yields an empty string, so bindings never
        // receive null.
        return null == createTime ? "" : createTime.split(" ")[0];
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Bindable
    public String getIntentMoney() {
        return intentMoney;
    }

    public void setIntentMoney(String intentMoney) {
        this.intentMoney = intentMoney;
    }

    @Bindable
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Bindable
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
