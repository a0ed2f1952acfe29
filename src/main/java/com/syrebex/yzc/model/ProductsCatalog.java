/*
 * Serializable category node; sonList holds more ProductsCatalog, so the tree goes as deep as the
 * reply does.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;
import java.util.List;

/**
 * A product category with its sub-categories.
 */
public class ProductsCatalog implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String typeName;
    private List<ProductsCatalog> sonList;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<ProductsCatalog> getSonList() {
        return sonList;
    }
}
