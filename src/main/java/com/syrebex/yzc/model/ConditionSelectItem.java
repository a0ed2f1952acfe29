/*
 * Serializable, read-only pair of a display name and the headIndex string; both stay null if the
 * reply omits them.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;

/**
 * One option of a filter group; headIndex is the value sent for it.
 */
public class ConditionSelectItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String headIndex;

    public String getName() {
        return name;
    }

    public String getHeadIndex() {
        return headIndex;
    }
}
