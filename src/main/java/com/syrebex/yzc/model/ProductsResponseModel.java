/*
 * Pairs a request key with the JSON product list received for it; both are set once in the
 * constructor and have getters only.
 */
package com.syrebex.yzc.model;

import org.json.JSONObject;

public class ProductsResponseModel {

  private String reqKey;
  private JSONObject jsonProductList;

  public ProductsResponseModel(
      final String reqKey,
      final JSONObject jsonProductList) {
    super();
    this.reqKey = reqKey;
    this.jsonProductList = jsonProductList;
  }

  public String getReqKey() {
    return reqKey;
  }

  public JSONObject getJsonProductList() {
    return jsonProductList;
  }
}
