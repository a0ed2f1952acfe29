/*
 * Holds the data of one financial product: ids and type codes, brand and naming text, up to four
 * tags, yield, price, progress and net-value figures, many descriptive detail strings, subsidy
 * data, and lists of yield rows, documents and short texts. Values are stored and read through
 * plain accessors. Many getters are @Bindable, so the data-binding processor generates property
 * ids for layouts, but no setter calls notifyPropertyChanged, so a bound view shows a changed
 * value only after it is bound again. A few methods derive display text from the current fields on
 * every call: getTitle builds a heading, hasNoTag tests the tags, yieldString formats the yield
 * and dianpingSpecial strips spaces and newlines from a review. Java serialization writes the
 * fields declared here; the listener registry kept by BaseObservable is not carried over, so a
 * deserialized copy starts with no change listeners.
 */
package com.syrebex.yzc.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.syrebex.yzc.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 产品信息实体
 */
public class Product extends BaseObservable implements Serializable {

  /**
   * Fixed serial version id; changing it makes Product objects serialized under the old id fail to
   * deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = -1771119837260034128L;

  /**
   * Primitive ints, so productId, yieldId, categoryId and type read 0 until set and are never
   * null.
   */
  private int productId;

  private int yieldId;

  /**
   * The value 18 makes getTitle show only the product name, ignoring the brand and the short name.
   */
  private int categoryId;

  private int type;

  /***** 品牌名称 *****/
  private String brandName;

  /***** 品牌图标 *****/
  private String brandLogo;

  /***** 品牌描述 *****/
  private String brandDesc;

  /***** 产品名 *****/
  private String productName;

  /***** 产品简称 *****/
  private String productShortName;

  /***** 标签1 *****/
  private String tag1;

  /***** 标签2 *****/
  private String tag2;

  /***** 标签3 *****/
  private String tag3;

  /***** 标签4 *****/
  private String tag4;

  /**
   * Primitive byte, so it reads 0 when never set, whereas the Byte flags further down stay null.
   */
  private byte operationalAnnotation;

  /***** 产品预期年化收益 *****/
  private BigDecimal yield;

  /***** 产品投资金额 *****/
  private BigDecimal price;

  /***** 产品募集进度 *****/
  private BigDecimal schedule;

  /***** 产品速度 *****/
  private String productSpeed;

  /***** 币种价格 *****/
  private BigDecimal currencyPrice;

  /***** 累计净值 *****/
  private BigDecimal leijijingzhi;

  /***** 成立收益 *****/
  private BigDecimal chenglishouyi;

  /**
   * Boxed Byte that stays null if never set; comparing it with a number unboxes it and throws
   * NullPointerException when it is null.
   */
  private Byte isMax;

  /***** 是否显示投资期限标签 *****/
  private Byte isShowTerm;

  /***** 投资按钮状态 *****/
  private Byte saleStatus;

  /***** 是否热销 *****/
  private Byte isHot;

  /***** 是否精选 *****/
  private Byte isBest;

  /***** 品牌logo头像 *****/
  private String touxiang;

  /***** 大小额配比 *****/
  private String daxiaoepeibi;

  /***** 热销数 *****/
  private Integer hotCount;

  /***** 分享下载人数 ****/
  private Integer downNum;

  /***** 分享邮件人数 ****/
  private Integer sendMailNum;

  /***** 分享微信人数 *****/
  private Integer sendWxNum;

  /***** 产品类型 *****/
  private String leibie;

  /***** 付息 *****/
  private String fuxi;

  /***** 发行总量 *****/
  private String totalOfferingSizeText;

  /***** 收益 *****/
  private String shouyi;

  /***** 抵押率 *****/
  private BigDecimal diyalv;

  /***** 募集账户 *****/
  private String mujizhanghu;

  /***** 起始时间 *****/
  private String startTime;

  /***** 融资方 *****/
  private String rongzifang;

  /***** 融资方简介 *****/
  private String rongzifangdesc;

  /***** 资金用途 *****/
  private String yongtu;

  /***** 还款来源 *****/
  private String huankuan;

  /***** 风控及安全保障 *****/
  private String anquan;

  /***** 担保函名称 *****/
  private String danbaoname;

  /***** 担保函及监管账户 *****/
  private String danbaodesc;

  /***** 城市名 *****/
  private String cityname;

  /***** 省份 *****/
  private String proname;
  /***** 风险等级 *****/
  private BigDecimal level;
  /***** 收益描述，仅供展示用 ****/
  private String shouyiDesc;

  /***** 推荐期限 *****/
  private String addTerm;

  /***** 是否浮息 *****/
  private Byte isFloat;
  private String secDesc;

  private Byte iscoll;

  /**
   * Stored text kept apart from the yield BigDecimal; yieldString formats yield itself and never
   * reads this field, and no setter keeps the two in step.
   */
  private String yieldStr;

  /**
   * Set independently of isFloat; nothing in this class derives one from the other.
   */
  private String isFloatStr;

  /**
   * Set independently of currencyPrice; no code here converts between them.
   */
  private String currencyPriceStr;

  /**
   * Boxed Integer, so unlike the primitive type field it may be null.
   */
  private Integer parentType;

  private Integer sonType;
  /*****
   * 产品收益后追加内容
   *****/
  private String yieldAppend;

  /**
   * Held separately from yield; no subsidy field below is computed from another field in this
   * class.
   */
  private BigDecimal beforeSubsidyAnnualYield; // 原生产品收益率
  private BigDecimal subsidyAnnualYield; // 补贴期间总收益率
  private Integer subsidyDay; // 补贴期限
  private String subsidyDesc; // 描述
  private String activityTag; // 活动标签

  private String progressTip; // 投标进度处文字提示

  /**
   * Serializing a Product succeeds only if the list object stored here, and each ProductYield in
   * it, is serializable; the List type itself does not promise that.
   */
  private List<ProductYield> shouyiDescList; // 收益展示文本列表

  private Byte iskill;
  private Byte isRecommend;

  private String startTimeDesc;

  @Bindable
  public String getFrontendLoadsStr() {
    return frontendLoadsStr;
  }

  public void setFrontendLoadsStr(final String frontendLoadsStr) {
    this.frontendLoadsStr = frontendLoadsStr;
  }

  /**
   * Declared after its accessors; a field's position in a Java class does not affect the methods
   * that use it.
   */
  private String frontendLoadsStr;

  public Byte getIskill() {
    return iskill;
  }

  public void setIskill(final Byte iskill) {
    this.iskill = iskill;
  }

  public Byte getIsRecommend() {
    return isRecommend;
  }

  public void setIsRecommend(final Byte isRecommend) {
    this.isRecommend = isRecommend;
  }

  @Bindable
  public int getProductId() {
    return productId;
  }

  public void setProductId(final int productId) {
    this.productId = productId;
  }

  @Bindable
  public int getYieldId() {
    return yieldId;
  }

  public void setYieldId(final int yieldId) {
    this.yieldId = yieldId;
  }

  public int getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(final int categoryId) {
    this.categoryId = categoryId;
  }

  @Bindable
  public String getBrandName() {
    return brandName;
  }

  public void setBrandName(final String brandName) {
    this.brandName = brandName;
  }

  @Bindable
  public String getBrandLogo() {
    return brandLogo;
  }

  public void setBrandLogo(final String brandLogo) {
    this.brandLogo = brandLogo;
  }

  @Bindable
  public String getBrandDesc() {
    return brandDesc;
  }

  public void setBrandDesc(final String brandDesc) {
    this.brandDesc = brandDesc;
  }

  @Bindable
  public String getProductName() {
    return productName;
  }

  public void setProductName(final String productName) {
    this.productName = productName;
  }

  @Bindable
  public String getProductShortName() {
    return productShortName;
  }

  public void setProductShortName(final String productShortName) {
    this.productShortName = productShortName;
  }

  @Bindable
  public String getTag1() {
    return tag1;
  }

  public void setTag1(final String tag1) {
    this.tag1 = tag1;
  }

  @Bindable
  public String getTag2() {
    return tag2;
  }

  public void setTag2(final String tag2) {
    this.tag2 = tag2;
  }

  @Bindable
  public String getTag3() {
    return tag3;
  }

  public void setTag3(final String tag3) {
    this.tag3 = tag3;
  }

  @Bindable
  public String getTag4() {
    return tag4;
  }

  public void setTag4(final String tag4) {
    this.tag4 = tag4;
  }

  @Bindable
  public byte getOperationalAnnotation() {
    return operationalAnnotation;
  }

  public void setOperationalAnnotation(final byte operationalAnnotation) {
    this.operationalAnnotation = operationalAnnotation;
  }

  /**
   * BigDecimal is immutable, so handing out the stored reference cannot let callers alter this
   * value.
   */
  @Bindable
  public BigDecimal getYield() {
    return yield;
  }

  public void setYield(final BigDecimal yield) {
    this.yield = yield;
  }

  @Bindable
  public BigDecimal getPrice() {
    return price;
  }

  public void setPrice(final BigDecimal price) {
    this.price = price;
  }

  @Bindable
  public BigDecimal getSchedule() {
    return schedule;
  }

  public void setSchedule(final BigDecimal schedule) {
    this.schedule = schedule;
  }

  @Bindable
  public String getProductSpeed() {
    return productSpeed;
  }

  public void setProductSpeed(final String productSpeed) {
    this.productSpeed = productSpeed;
  }

  @Bindable
  public BigDecimal getCurrencyPrice() {
    return currencyPrice;
  }

  public void setCurrencyPrice(final BigDecimal currencyPrice) {
    this.currencyPrice = currencyPrice;
  }

  @Bindable
  public BigDecimal getLeijijingzhi() {
    return leijijingzhi;
  }

  public void setLeijijingzhi(final BigDecimal leijijingzhi) {
    this.leijijingzhi = leijijingzhi;
  }

  @Bindable
  public BigDecimal getChenglishouyi() {
    return chenglishouyi;
  }

  public void setChenglishouyi(final BigDecimal chenglishouyi) {
    this.chenglishouyi = chenglishouyi;
  }

  @Bindable
  public Byte getIsMax() {
    return isMax;
  }

  public void setIsMax(final Byte isMax) {
    this.isMax = isMax;
  }

  @Bindable
  public Byte getIsShowTerm() {
    return isShowTerm;
  }

  public void setIsShowTerm(final Byte isShowTerm) {
    this.isShowTerm = isShowTerm;
  }

  @Bindable
  public Byte getSaleStatus() {
    return saleStatus;
  }

  public void setSaleStatus(final Byte saleStatus) {
    this.saleStatus = saleStatus;
  }

  @Bindable
  public Byte getIsHot() {
    return isHot;
  }

  public void setIsHot(final Byte isHot) {
    this.isHot = isHot;
  }

  @Bindable
  public Byte getIsBest() {
    return isBest;
  }

  public void setIsBest(final Byte isBest) {
    this.isBest = isBest;
  }

  @Bindable
  public String getTouxiang() {
    return touxiang;
  }

  public void setTouxiang(final String touxiang) {
    this.touxiang = touxiang;
  }

  @Bindable
  public String getDaxiaoepeibi() {
    return daxiaoepeibi;
  }

  public void setDaxiaoepeibi(final String daxiaoepeibi) {
    this.daxiaoepeibi = daxiaoepeibi;
  }

  @Bindable
  public Integer getHotCount() {
    return hotCount;
  }

  public void setHotCount(final Integer hotCount) {
    this.hotCount = hotCount;
  }

  @Bindable
  public Integer getDownNum() {
    return downNum;
  }

  public void setDownNum(final Integer downNum) {
    this.downNum = downNum;
  }

  @Bindable
  public Integer getSendMailNum() {
    return sendMailNum;
  }

  public void setSendMailNum(final Integer sendMailNum) {
    this.sendMailNum = sendMailNum;
  }

  @Bindable
  public Integer getSendWxNum() {
    return sendWxNum;
  }

  public void setSendWxNum(final Integer sendWxNum) {
    this.sendWxNum = sendWxNum;
  }

  @Bindable
  public String getLeibie() {
    return leibie;
  }

  public void setLeibie(final String leibie) {
    this.leibie = leibie;
  }

  @Bindable
  public String getFuxi() {
    return fuxi;
  }

  public void setFuxi(final String fuxi) {
    this.fuxi = fuxi;
  }

  @Bindable
  public String getTotalOfferingSizeText() {
    return totalOfferingSizeText;
  }

  public void setTotalOfferingSizeText(final String totalOfferingSizeText) {
    this.totalOfferingSizeText = totalOfferingSizeText;
  }

  @Bindable
  public String getShouyi() {
    return shouyi;
  }

  public void setShouyi(final String shouyi) {
    this.shouyi = shouyi;
  }

  @Bindable
  public BigDecimal getDiyalv() {
    return diyalv;
  }

  public void setDiyalv(final BigDecimal diyalv) {
    this.diyalv = diyalv;
  }

  @Bindable
  public String getMujizhanghu() {
    return mujizhanghu;
  }

  public void setMujizhanghu(final String mujizhanghu) {
    this.mujizhanghu = mujizhanghu;
  }

  @Bindable
  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(final String startTime) {
    this.startTime = startTime;
  }

  @Bindable
  public String getRongzifang() {
    return rongzifang;
  }

  public void setRongzifang(final String rongzifang) {
    this.rongzifang = rongzifang;
  }

  @Bindable
  public String getRongzifangdesc() {
    return rongzifangdesc;
  }

  public void setRongzifangdesc(final String rongzifangdesc) {
    this.rongzifangdesc = rongzifangdesc;
  }

  @Bindable
  public String getYongtu() {
    return yongtu;
  }

  public void setYongtu(final String yongtu) {
    this.yongtu = yongtu;
  }

  @Bindable
  public String getHuankuan() {
    return huankuan;
  }

  public void setHuankuan(final String huankuan) {
    this.huankuan = huankuan;
  }

  @Bindable
  public String getAnquan() {
    return anquan;
  }

  public void setAnquan(final String anquan) {
    this.anquan = anquan;
  }

  @Bindable
  public String getDanbaoname() {
    return danbaoname;
  }

  public void setDanbaoname(final String danbaoname) {
    this.danbaoname = danbaoname;
  }

  @Bindable
  public String getDanbaodesc() {
    return danbaodesc;
  }

  public void setDanbaodesc(final String danbaodesc) {
    this.danbaodesc = danbaodesc;
  }

  @Bindable
  public String getProname() {
    return proname;
  }

  public void setProname(final String proname) {
    this.proname = proname;
  }

  @Bindable
  public String getCityname() {
    return cityname;
  }

  public void setCityname(final String cityname) {
    this.cityname = cityname;
  }

  @Bindable
  public BigDecimal getLevel() {
    return level;
  }

  public void setLevel(final BigDecimal level) {
    this.level = level;
  }

  @Bindable
  public String getShouyiDesc() {
    return shouyiDesc;
  }

  public void setShouyiDesc(final String shouyiDesc) {
    this.shouyiDesc = shouyiDesc;
  }

  @Bindable
  public String getAddTerm() {
    return addTerm;
  }

  public void setAddTerm(final String addTerm) {
    this.addTerm = addTerm;
  }

  @Bindable
  public Byte getIsFloat() {
    return isFloat;
  }

  public void setIsFloat(final Byte isFloat) {
    this.isFloat = isFloat;
  }

  @Bindable
  public String getSecDesc() {
    return secDesc;
  }

  public void setSecDesc(final String secDesc) {
    this.secDesc = secDesc;
  }

  @Bindable
  public Byte getIscoll() {
    return iscoll;
  }

  public void setIscoll(final Byte iscoll) {
    this.iscoll = iscoll;
  }

  @Bindable
  public String getYieldStr() {
    return yieldStr;
  }

  public void setYieldStr(final String yieldStr) {
    this.yieldStr = yieldStr;
  }

  @Bindable
  public String getIsFloatStr() {
    return isFloatStr;
  }

  public void setIsFloatStr(final String isFloatStr) {
    this.isFloatStr = isFloatStr;
  }

  @Bindable
  public String getCurrencyPriceStr() {
    return currencyPriceStr;
  }

  public void setCurrencyPriceStr(final String currencyPriceStr) {
    this.currencyPriceStr = currencyPriceStr;
  }

  @Bindable
  public Integer getParentType() {
    return parentType;
  }

  public void setParentType(final Integer parentType) {
    this.parentType = parentType;
  }

  @Bindable
  public Integer getSonType() {
    return sonType;
  }

  public void setSonType(final Integer sonType) {
    this.sonType = sonType;
  }

  @Bindable
  public String getYieldAppend() {
    return yieldAppend;
  }

  public void setYieldAppend(final String yieldAppend) {
    this.yieldAppend = yieldAppend;
  }

  @Bindable
  public BigDecimal getBeforeSubsidyAnnualYield() {
    return beforeSubsidyAnnualYield;
  }

  public void setBeforeSubsidyAnnualYield(final BigDecimal beforeSubsidyAnnualYield) {
    this.beforeSubsidyAnnualYield = beforeSubsidyAnnualYield;
  }

  @Bindable
  public BigDecimal getSubsidyAnnualYield() {
    return subsidyAnnualYield;
  }

  public void setSubsidyAnnualYield(final BigDecimal subsidyAnnualYield) {
    this.subsidyAnnualYield = subsidyAnnualYield;
  }

  @Bindable
  public Integer getSubsidyDay() {
    return subsidyDay;
  }

  public void setSubsidyDay(final Integer subsidyDay) {
    this.subsidyDay = subsidyDay;
  }

  @Bindable
  public String getSubsidyDesc() {
    return subsidyDesc;
  }

  public void setSubsidyDesc(final String subsidyDesc) {
    this.subsidyDesc = subsidyDesc;
  }

  @Bindable
  public String getActivityTag() {
    return activityTag;
  }

  public void setActivityTag(final String activityTag) {
    this.activityTag = activityTag;
  }

  public String getProgressTip() {
    return progressTip;
  }

  public void setProgressTip(final String progressTip) {
    this.progressTip = progressTip;
  }

  /**
   * Returns the stored list itself, not a copy, so a caller's changes to it are seen by this
   * Product.
   */
  public List<ProductYield> getShouyiDescList() {
    return shouyiDescList;
  }

  public void setShouyiDescList(final List<ProductYield> shouyiDescList) {
    this.shouyiDescList = shouyiDescList;
  }

  @Bindable
  public String getTitle() {
    // A new buffer is made on each call, so the title is rebuilt from the current fields every
    // time and never cached.
    final StringBuffer buffer = new StringBuffer();
    if (categoryId == 18) {
      buffer.append(getProductName());
    } else {
      // A brand that StringUtils.isEmpty does not report as empty comes first, followed by a dash:
      // brand Foo and short name Bar give Foo-Bar.
      if (!StringUtils.isEmpty(getBrandName())) {
        buffer.append(getBrandName())
            .append("-");
      }
      // The short name wins over the full name, which is used only when the short name is empty.
      // With a brand but neither name, the result is Foo-; with all three empty, it is an empty
      // string.
      if (!StringUtils.isEmpty(getProductShortName())) {
        buffer.append(getProductShortName());
      } else if (!StringUtils.isEmpty(getProductName())) {
        buffer.append(getProductName());
      }
    }
    return buffer.toString();
  }

  @Bindable
  public String getTerm() {
    return term;
  }

  public void setTerm(final String term) {
    this.term = term;
  }

  private String term;

  @Bindable
  public byte getIsLogin() {
    return isLogin;
  }

  public void setIsLogin(final byte isLogin) {
    this.isLogin = isLogin;
  }

  private byte isLogin;// 是否登录

  public String getStartTimeDesc() {
    return startTimeDesc;
  }

  public void setStartTimeDesc(final String startTimeDesc) {
    this.startTimeDesc = startTimeDesc;
  }

  private String appdendDesc;
  private String tedian;
  private String termDesc;

  private String faxingtongdao;
  private String guanlifei;
  private String guanlirenyejibaochou;
  private String fengxiankongzhi;

  private String biaodi;
  private String tuichufangshi;
  private BigDecimal addPrice;

  private String touzimenkan;

  private String guanlirenjieshao;

  /**
   * Primitive byte, so it reads 0 until set.
   */
  private byte pageType;

  /**
   * The same serializability requirement as for shouyiDescList applies to this list and its DyDoc
   * elements.
   */
  private List<DyDoc> fList;

  // 小易点评
  private String xiaoyidianping;

  // 每款产品的我为什么选择其中一个点
  private List<String> wwjxArray;

  public String getAppdendDesc() {
    return appdendDesc;
  }

  public void setAppdendDesc(final String appdendDesc) {
    this.appdendDesc = appdendDesc;
  }

  public String getTedian() {
    return tedian;
  }

  public void setTedian(final String tedian) {
    this.tedian = tedian;
  }

  public String getTermDesc() {
    return termDesc;
  }

  public void setTermDesc(final String termDesc) {
    this.termDesc = termDesc;
  }

  public String getFaxingtongdao() {
    return faxingtongdao;
  }

  public void setFaxingtongdao(final String faxingtongdao) {
    this.faxingtongdao = faxingtongdao;
  }

  public String getGuanlifei() {
    return guanlifei;
  }

  public void setGuanlifei(final String guanlifei) {
    this.guanlifei = guanlifei;
  }

  public String getGuanlirenyejibaochou() {
    return guanlirenyejibaochou;
  }

  public void setGuanlirenyejibaochou(final String guanlirenyejibaochou) {
    this.guanlirenyejibaochou = guanlirenyejibaochou;
  }

  public String getFengxiankongzhi() {
    return fengxiankongzhi;
  }

  public void setFengxiankongzhi(final String fengxiankongzhi) {
    this.fengxiankongzhi = fengxiankongzhi;
  }

  public String getBiaodi() {
    return biaodi;
  }

  public void setBiaodi(final String biaodi) {
    this.biaodi = biaodi;
  }

  public String getTuichufangshi() {
    return tuichufangshi;
  }

  public void setTuichufangshi(final String tuichufangshi) {
    this.tuichufangshi = tuichufangshi;
  }

  public BigDecimal getAddPrice() {
    return addPrice;
  }

  public void setAddPrice(final BigDecimal addPrice) {
    this.addPrice = addPrice;
  }

  public String getTouzimenkan() {
    return touzimenkan;
  }

  public void setTouzimenkan(final String touzimenkan) {
    this.touzimenkan = touzimenkan;
  }

  public String getGuanlirenjieshao() {
    return guanlirenjieshao;
  }

  public void setGuanlirenjieshao(final String guanlirenjieshao) {
    this.guanlirenjieshao = guanlirenjieshao;
  }

  public byte getPageType() {
    return pageType;
  }

  public void setPageType(final byte pageType) {
    this.pageType = pageType;
  }

  /**
   * Returns the stored list reference, so callers share it with this object.
   */
  public List<DyDoc> getfList() {
    return fList;
  }

  public void setfList(final List<DyDoc> fList) {
    this.fList = fList;
  }

  public String getXiaoyidianping() {
    return xiaoyidianping;
  }

  public void setXiaoyidianping(final String xiaoyidianping) {
    this.xiaoyidianping = xiaoyidianping;
  }

  /**
   * Returned as stored; it is null when never set, so a caller must check before iterating.
   */
  public List<String> getWwjxArray() {
    return wwjxArray;
  }

  public void setWwjxArray(final List<String> wwjxArray) {
    this.wwjxArray = wwjxArray;
  }

  /**
   * @return the type
   */
  public int getType() {
    return type;
  }

  /**
   * @param type
   *            the type to set
   */
  public void setType(final int type) {
    this.type = type;
  }

  /**
   * True only when StringUtils.isEmpty reports all four tags as empty; any single non-empty tag
   * makes it false.
   */
  public boolean hasNoTag() {
    return StringUtils.isEmpty(tag1) && StringUtils.isEmpty(tag2)
        && StringUtils.isEmpty(tag3) && StringUtils.isEmpty(tag4);
  }

  /**
   * Formats the yield BigDecimal through StringUtils.formatCents on every call; the stored
   * yieldStr text plays no part.
   */
  public String yieldString() {
    return StringUtils.formatCents(yield);
  }

  /**
   * Removes every newline and space from the review: the text "a b", a newline and "c" become
   * "abc". Tabs and carriage returns are kept, and a null review is returned as null.
   */
  public String dianpingSpecial() {
    if (xiaoyidianping != null) {
      // The two replacements act on different characters, so their order does not change the
      // result.
      return xiaoyidianping.replace("\n", "").replace(" ", "");
    } else {
      return xiaoyidianping;
    }
  }
}
