/*
 * Read-only mailing address record: id, name, mobile, province, city, district and street address,
 * plus isDefault, the only field the app can change.
 */
package com.syrebex.yzc.model;

/**
 * Contract mailing address.
 */
public class Consignee {

    /**
     * Boxed Integer, so an address without an id holds null, not 0.
     */
    private Integer id;
    private String consigneeName;
    private String consigneeMobile;
    private String province;
    private String city;
    private String district;
    private String consigneeAddress;
    private Byte isDefault; // 0 = default address

    public Integer getId() {
        return id;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    /**
     * Boxed, so null when the reply leaves it out; check for null before comparing with 0.
     */
    public Byte getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Byte isDefault) {
        this.isDefault = isDefault;
    }
}
