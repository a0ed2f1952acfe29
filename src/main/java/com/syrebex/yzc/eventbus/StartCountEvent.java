/*
 * Event carrying a duration in milliseconds.
 */
package com.syrebex.yzc.eventbus;

public class StartCountEvent {

    private long millis;

    public StartCountEvent(){
        // The no-argument form uses 60000 ms, which is 60 seconds.
        this(60000L);
    }

    public StartCountEvent(long millis){
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
