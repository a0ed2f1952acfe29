package com.syrebex.yzc.eventbus;

public class StartCountEvent {

    private long seconds;

    public StartCountEvent(){
        // The default is 60000L; custom values must use the same unit.
        this(60000L);
    }

    public StartCountEvent(long seconds){
        this.seconds = seconds;
    }

    public long getSeconds() {
        return seconds;
    }
}
