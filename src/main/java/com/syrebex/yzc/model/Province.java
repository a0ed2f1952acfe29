/*
 * Top of the area tree: c lists City, and each City's a lists District.
 */
package com.syrebex.yzc.model;

import java.util.ArrayList;

/**
 * A province of assets/province.json: {name, c: [cities]}.
 */
public class Province {

    private String name;
    private ArrayList<City> c;

    public String getName() {
        return name;
    }

    public ArrayList<City> getC() {
        return c;
    }

    /**
     * The text the area picker shows.
     */
    @Override
    public String toString() {
        return name;
    }
}
