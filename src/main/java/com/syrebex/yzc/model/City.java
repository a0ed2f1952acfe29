/*
 * Read-only middle level of the area tree, between Province and District; toString gives name, so
 * a picker lists the city by it.
 */
package com.syrebex.yzc.model;

import java.util.ArrayList;

/**
 * A city of assets/province.json: {name, a: [districts]}.
 */
public class City {

    private String name;
    private ArrayList<District> a;

    public String getName() {
        return name;
    }

    public ArrayList<District> getA() {
        return a;
    }

    @Override
    public String toString() {
        return name;
    }
}
