/*
 * Observable message row: title, description and create time are bindable but read-only, so they
 * never notify; status is the one property that can change after binding.
 */
package com.syrebex.yzc.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * A message of the user. status 1 = unread. The literal id 99 is the BR id of status.
 */
public class MessageModel extends BaseObservable {

    private int id;
    private String title;
    private String description;
    private String createTime;
    private Byte status;

    public int getId() {
        return id;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    @Bindable
    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
        // Notifying lets a bound row redraw as read or unread without rebinding the whole list.
        notifyPropertyChanged(99);
    }
}
