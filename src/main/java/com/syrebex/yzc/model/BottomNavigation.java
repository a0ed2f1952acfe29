/*
 * Holds one selected flag for each bottom navigation tab: recommend, products, discovery and
 * treasure. The getters are @Bindable for layouts. Nothing here keeps the flags exclusive, so
 * whoever selects a tab must clear the other three. The setters do not notify, so views change
 * only when the binding reads the object again.
 */
package com.syrebex.yzc.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * 底部导航栏的表现形式
 *
 */
public class BottomNavigation extends BaseObservable {
    /**
     * All four flags start false, so no tab is selected until a setter runs.
     */
    private boolean isRecommendSelected; // 推荐
    private boolean isProductsSelected; // 产品
    private boolean isDiscoverySelected; // 发现
    private boolean isTreasureSelected; // 钱袋子


    @Bindable
    public boolean isRecommendSelected() {
        return isRecommendSelected;
    }

    public void setIsRecommendSelected(boolean isRecommendSelected) {
        this.isRecommendSelected = isRecommendSelected;
    }

    @Bindable
    public boolean isProductsSelected() {
        return isProductsSelected;
    }

    public void setIsProductsSelected(boolean isProductsSelected) {
        this.isProductsSelected = isProductsSelected;
    }

    @Bindable
    public boolean isDiscoverySelected() {
        return isDiscoverySelected;
    }

    public void setIsDiscoverySelected(boolean isDiscoverySelected) {
        this.isDiscoverySelected = isDiscoverySelected;
    }

    @Bindable
    public boolean isTreasureSelected() {
        return isTreasureSelected;
    }

    public void setIsTreasureSelected(boolean isTreasureSelected) {
        this.isTreasureSelected = isTreasureSelected;
    }
}
