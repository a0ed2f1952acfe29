/*
 * Checked exception with an integer type; BaseCallback throws it with type 0 for failed HTTP
 * statuses.
 */
package com.syrebex.yzc.eventbus;

public class ServerError extends Exception {
    private int type;

    public ServerError(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
