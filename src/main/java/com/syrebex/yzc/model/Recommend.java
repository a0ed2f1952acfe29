/*
 * Holds the home recommendation data: a login flag, current-time and activity text, lists of
 * Banner, Faster, Info and Product items, and a Mask advert. Most getters are @Bindable, but the
 * setters only assign without notifying, so a bound layout shows new values only after rebinding.
 * Lists are stored and returned as given, with no copying.
 */
package com.syrebex.yzc.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐实体
 */
public class Recommend extends BaseObservable implements Serializable {

  private static final long serialVersionUID = 2663916278753624251L;

  /**
   * Primitive byte, reading 0 until setIsLogin is called.
   */
  private byte isLogin;

  @Bindable
  public byte getIsLogin() {
    return isLogin;
  }

  public void setIsLogin(final byte isLogin) {
    this.isLogin = isLogin;
  }

  private String nowTime; // 当前时间

  private String insDesc;// 活动描述

  /***** Banner实体 *****/
  private List<Banner> banner;

  /***** 今日快抢 *****/
  private List<Faster> faster;

  /***** 其他活动 *****/
  private List<Banner> activitor;

  @Bindable
  public List<Banner> getBanner() {
    return banner;
  }

  public void setBanner(final List<Banner> banner) {
    this.banner = banner;
  }

  private List<Info> infoList;

  @Bindable
  public List<Info> getInfoList() {
    return infoList;
  }

  public void setInfoList(final List<Info> infoList) {
    this.infoList = infoList;
  }

  /**
   * Reuses Product, so home-page items get the same getTitle and formatting helpers.
   */
  private List<Product> productList;

  private Mask mask; // 遮罩广告

  public Mask getMask() {
    return mask;
  }

  @Bindable
  public List<Product> getProductList() {
    return productList;
  }

  public void setProductList(final List<Product> productList) {
    this.productList = productList;
  }

  @Bindable
  public String getInsDesc() {
    return insDesc;
  }

  public void setInsDesc(final String insDesc) {
    this.insDesc = insDesc;
  }

  @Bindable
  public String getNowTime() {
    return nowTime;
  }

  public void setNowTime(final String nowTime) {
    this.nowTime = nowTime;
  }

  @Bindable
  public List<Faster> getFaster() {
    return faster;
  }

  public void setFaster(final List<Faster> faster) {
    this.faster = faster;
  }

  @Bindable
  public List<Banner> getActivitor() {
    return activitor;
  }

  public void setActivitor(final List<Banner> activitor) {
    this.activitor = activitor;
  }
}
