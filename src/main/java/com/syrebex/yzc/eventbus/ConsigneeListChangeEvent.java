/*
 * Event carrying a single count, the list size, fixed at construction.
 */
package com.syrebex.yzc.eventbus;

public class ConsigneeListChangeEvent {
    private int size;

    public ConsigneeListChangeEvent(int size){
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
