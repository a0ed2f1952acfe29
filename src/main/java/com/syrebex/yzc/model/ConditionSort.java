/*
 * Serializable, read-only sort tab; for a value of "2" the express part would be "_s2".
 */
package com.syrebex.yzc.model;

import java.io.Serializable;

/**
 * A sort tab of the products list; value goes into the express "_s{value}".
 */
public class ConditionSort implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
