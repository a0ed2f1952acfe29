/*
 * Read-only wrapper around a list of Product taken from a reply.
 */
package com.syrebex.yzc.model;

import java.util.List;

public class ProductRecommend {

    private List<Product> productList;

    public List<Product> getProductList() {
        return productList;
    }
}
