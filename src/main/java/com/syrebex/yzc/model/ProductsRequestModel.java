/*
 * Builds the query parameters for one product-list request and tracks whether it is loading or
 * loaded. The constructor forms the key mainId_subId and fills a sorted TreeMap with parentType,
 * type and pn set to 1. setEo and setEs then write express (their two strings joined) and selG
 * into that same map. getParams returns that map directly, so later setter calls change what
 * holders of the map see.
 */
package com.syrebex.yzc.model;

import java.util.Map;
import java.util.TreeMap;

public class ProductsRequestModel {

  private String reqKey;
  private int mainId, subId;
  private Map<String, String> params;

  private boolean loading;
  private boolean loaded;
  private String eo = "";
  private String es = "";
  private String selG = "";

  public ProductsRequestModel(
      final int mainId,
      final int subId,
      final boolean startLoad) {
    super();

    this.mainId = mainId;
    this.subId = subId;
    // Ids 3 and 0 give the key 3_0; the two-argument constructor always passes subId 0.
    reqKey = mainId + "_" + subId;
    generateParams();
  }

  public ProductsRequestModel(final int mainId, final boolean startLoad) {
    this(mainId, 0, startLoad);
  }

  private void generateParams() {
    params = new TreeMap<String, String>();
    params.put("parentType", String.valueOf(mainId));
    params.put("type", String.valueOf(subId));
    params.put("pn", "1");
  }

  private void resetExpress() {
    // eo and es are joined with no separator: eo "a" and es "b" give express "ab".
    params.put("express", eo + es);
    params.put("selG", selG);
  }

  public int getMainId() {
    return mainId;
  }

  public int getSubId() {
    return subId;
  }

  public String getReqKey() {
    return reqKey;
  }

  public Map<String, String> getParams() {
    return params;
  }

  public boolean isLoading() {
    return loading;
  }

  public void setLoading(final boolean loading) {
    this.loading = loading;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void setLoaded(final boolean loaded) {
    this.loaded = loaded;
  }

  public void setEo(final String eo) {
    this.eo = eo == null ? "" : eo;
    resetExpress();
  }

  public void setEs(final String es) {
    // Passes null for selG, which becomes empty, so this form clears an earlier selG: setEs(b, g)
    // followed by setEs(c) leaves selG empty.
    setEs(es, null);
  }

  public void setEs(final String es, final String selG) {
    this.es = es == null ? "" : es;
    this.selG = selG == null ? "" : selG;
    resetExpress();
  }
}
