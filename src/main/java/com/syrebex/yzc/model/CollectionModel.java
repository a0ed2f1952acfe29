/*
 * Describes one favourited product row: ids, names, brand, category, collection time and a byte
 * state, with @Bindable getters for layouts. getCollTime trims the stored time to its first
 * space-separated part. wholeName builds the display title from brand, short name and full name,
 * with a separate rule for category 18.
 */
package com.syrebex.yzc.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.syrebex.yzc.util.StringUtils;

import java.io.Serializable;

public class CollectionModel extends BaseObservable implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized rows readable across compatible class changes.
     */
    private static final long serialVersionUID = 8652657746517537697L;
    private int productId;// 产品id
    private int yieldId;// 产品期限id
    private String productName; // 产品名称
    private String productShortName;// 产品简称
    private String brandName;// 品牌名称
    private String category; // 分类名称
    private int categoryId; // 产品分类的id
    private String collTime;// 收藏时间
    private byte isOnSale;// 收藏状态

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
    public String getCollTime() {
        // Returns the part before the first space, so "X Y" gives "X". A null value gives an empty
        // string, which keeps bindings from ever receiving null.
        return null == collTime ? "" : collTime.split(" ")[0];
    }

    public void setCollTime(String collTime) {
        this.collTime = collTime;
    }

    @Bindable
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Bindable
    public String getProductShortName() {
        return productShortName;
    }

    public void setProductShortName(String productShortName) {
        this.productShortName = productShortName;
    }

    @Bindable
    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @Bindable
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Bindable
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 获取完整的产品名称
     * @return
     */
    public String wholeName() {
        // Starts empty, so if every name is empty the method returns an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        // For category 18 only the full product name is used, so brand and short name are ignored
        // even when they are set.
        if (categoryId == 18) {
            //分类18只使用产品名称
            stringBuffer.append(getProductName());
        } else {
            //品牌名称-简称, 无简称时使用产品名称
            if (!StringUtils.isEmpty(getBrandName())) {
                // The dash is added whenever the brand is non-empty. Brand "B" with short name "S"
                // gives "B-S"; with only a product name "N" it gives "B-N"; with neither it gives
                // "B-".
                stringBuffer.append(getBrandName()).append("-");
            }

            // The short name wins over the full name. With an empty brand, short name "S" and name
            // "N", the result is "S".
            if (!StringUtils.isEmpty(getProductShortName())) {
                stringBuffer.append(getProductShortName());
            } else if (!StringUtils.isEmpty(getProductName())) {
                stringBuffer.append(getProductName());
            }
        }
        return stringBuffer.toString();
    }
}
