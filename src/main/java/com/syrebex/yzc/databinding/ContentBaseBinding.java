/*
 * Holds the nine views that both web-browser bindings share, so callers can use either binding
 * through this type. Subclasses map their own view trees and pass the views in; this constructor
 * stores them and links the top bar as a contained binding.
 */
package com.syrebex.yzc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.view.MultipleStatusView;

/**
 * Views shared by both variants of the activity_web_browser layout. WebContentBinding binds the
 * layout-v20 variant and ActivityWebBrowserBinding the default one; the mapper picks by root tag.
 */
public abstract class ContentBaseBinding extends ViewDataBinding {
    public final IncludeTopBarBinding topBar;
    public final ImageView loadingImage;
    public final View contentView;
    public final LinearLayout loadingLayout;
    public final MultipleStatusView statusView;
    public final PtrFrameLayout ptrFrame;
    public final RelativeLayout contentLayout;
    public final View statusBarView;
    public final WebView webView;

    /**
     * localFieldCount goes straight to ViewDataBinding; the web-browser subclass passes 1.
     */
    protected ContentBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , IncludeTopBarBinding topBar, ImageView loadingImage, View contentView, LinearLayout loadingLayout
            , MultipleStatusView statusView, PtrFrameLayout ptrFrame, RelativeLayout contentLayout
            , View statusBarView, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar;
        // Must follow the topBar assignment, because before it the final field is still null and
        // null would be linked.
        setContainedBinding(this.topBar);
        this.loadingImage = loadingImage;
        this.contentView = contentView;
        this.loadingLayout = loadingLayout;
        this.statusView = statusView;
        this.ptrFrame = ptrFrame;
        this.contentLayout = contentLayout;
        this.statusBarView = statusBarView;
        this.webView = webView;
    }
}
