/*
 * Immutable record of a type, a position and a content string, all set in the constructor and only
 * read through getters.
 */
package com.syrebex.yzc.eventbus;

public class SingleSelectEvent {
    private int type;
    private int position;
    private String content;

    public SingleSelectEvent(int type, int position, String content) {
        this.type = type;
        this.position = position;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }
}
