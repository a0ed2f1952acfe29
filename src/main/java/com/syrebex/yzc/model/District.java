/*
 * Leaf of the area tree; toString gives name, so a picker lists it by that.
 */
package com.syrebex.yzc.model;

/**
 * A district of assets/province.json: {name}.
 */
public class District {

    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
