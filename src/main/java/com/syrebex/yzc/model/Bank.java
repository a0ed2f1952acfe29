/*
 * Serializable bank choice with an id and a name; it has no setters, so fields keep 0 and null
 * unless they are written directly.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;

public class Bank implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String bankName;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * The text the bank picker shows.
     */
    @Override
    public String toString() {
        return bankName;
    }
}
