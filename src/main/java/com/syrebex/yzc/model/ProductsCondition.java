/*
 * Bundles the criteria for fetching a product list: a category id plus lists of ConditionSelect
 * and ConditionSort entries. The lists are stored and returned by reference and are null until
 * set; the id reads 0 until set.
 */
package com.syrebex.yzc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 根据条件获取产品列表的条件实体
 */
public class ProductsCondition implements Serializable {

  private static final long serialVersionUID = -8198623338086804349L;

  /***** 总分类 *****/
  private int id;

  /***** 选择项 *****/
  private List<ConditionSelect> selectList;

  /***** 排序项 *****/
  private List<ConditionSort> sortList;

  public int getId() {
    return id;
  }

  public void setId(final int id) {
    this.id = id;
  }

  public List<ConditionSelect> getSelectList() {
    return selectList;
  }

  public void setSelectList(final List<ConditionSelect> selectList) {
    this.selectList = selectList;
  }

  public List<ConditionSort> getSortList() {
    return sortList;
  }

  public void setSortList(final List<ConditionSort> sortList) {
    this.sortList = sortList;
  }
}
