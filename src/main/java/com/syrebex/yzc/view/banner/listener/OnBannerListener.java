/*
 * Callback for a tap on one banner image, given its list position.
 */
package com.syrebex.yzc.view.banner.listener;

public interface OnBannerListener {
    /**
     * @param position index of the clicked image in the list given to Banner.setImages
     */
    void OnBannerClick(int position);
}
