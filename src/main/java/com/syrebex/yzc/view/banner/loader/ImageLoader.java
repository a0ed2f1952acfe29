/*
 * Extension point the banner calls to put each image into its ImageView; a subclass decides how
 * the image is loaded.
 */
package com.syrebex.yzc.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image; path is the element of the list given to Banner.setImages.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
