package com.syrebex.yzc.view.DyPopup;

import android.view.View;

/**
 * getAnimaView may return null, as AgreementPopupWindow does.
 */
public interface BasePopup {
    /**
     * return PopupWindow's ContentView
     */
    View getPopupView();

    /**
     * return the  view you want to show  animation
     */
    View getAnimaView();

}
