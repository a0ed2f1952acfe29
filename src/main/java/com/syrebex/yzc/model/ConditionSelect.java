/*
 * Serializable, read-only filter group: a display name and its list of ConditionSelectItem
 * options, held as value.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;
import java.util.List;

/**
 * A filter group of the products list, with its options.
 */
public class ConditionSelect implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private List<ConditionSelectItem> value;

    public String getName() {
        return name;
    }

    public List<ConditionSelectItem> getValue() {
        return value;
    }
}
