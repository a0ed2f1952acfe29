/*
 * Read-only reply holder: the totals money1, money2 and money3 as BigDecimal, so they stay exact
 * decimals, and a CommonPager of OrderDetail under servicPage.
 */
package com.syrebex.yzc.model;

import java.math.BigDecimal;

/**
 * Reply of the investment list: three totals and one page of orders.
 */
public class OrderList {

    private BigDecimal money1;
    private BigDecimal money2;
    private BigDecimal money3;
    private CommonPager<OrderDetail> servicPage;

    public BigDecimal getMoney1() {
        return money1;
    }

    public BigDecimal getMoney2() {
        return money2;
    }

    public BigDecimal getMoney3() {
        return money3;
    }

    public CommonPager<OrderDetail> getServicPage() {
        return servicPage;
    }
}
