/*
 * Event pairing an integer code with a SingleSelectEvent object; both are fixed at construction
 * and have no setters.
 */
package com.syrebex.yzc.eventbus;

public class SaveProfileEvent {
    private int code;
    private SingleSelectEvent selectEvent;

    public SaveProfileEvent(int code, SingleSelectEvent selectEvent){
        this.code = code;
        this.selectEvent = selectEvent;
    }

    public int getCode() {
        return code;
    }

    public SingleSelectEvent getSelectEvent() {
        return selectEvent;
    }
}
