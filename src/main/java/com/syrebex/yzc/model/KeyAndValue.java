/*
 * Observable row for data binding: each setter stores its value and then notifies bound views of
 * that one property. A changed key, value or layout flag therefore shows without rebinding.
 */
package com.syrebex.yzc.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * A labelled row of the product detail. The literal ids are the BR ids key (56), value (116) and
 * isHorizontal (48).
 */
public class KeyAndValue extends BaseObservable {

    private String key;
    private String value;
    private int isHorizontal; // 0 = label and value side by side

    @Bindable
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
        // The literal ids must match the generated BR class; if those ids shift, these calls
        // notify the wrong property.
        notifyPropertyChanged(56);
    }

    @Bindable
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        notifyPropertyChanged(116);
    }

    @Bindable
    public int getIsHorizontal() {
        return isHorizontal;
    }

    public void setIsHorizontal(int isHorizontal) {
        this.isHorizontal = isHorizontal;
        notifyPropertyChanged(48);
    }
}
