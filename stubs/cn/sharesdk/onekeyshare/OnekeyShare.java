// Stand-in for ShareSDK's OnekeyShare, which no registry serves. No share service or chooser
// exists here: show() takes the platform set by setPlatform, lets the customize callback fill the
// ShareParams, keeps them (see getLastShared) and reports onComplete to the listener.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private static Platform.ShareParams lastShared;
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private boolean ssoDisabled;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public static Platform.ShareParams getLastShared() {
        return lastShared;
    }

    /**
     * Only sets a flag that nothing in this stub reads; in ShareSDK it makes authorization skip
     * the platform's own client app and use the web page instead.
     */
    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void show(Context context) {
        Platform target = platformFor(platform);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        lastShared = params;
        if (callback != null) {
            callback.onComplete(target, Platform.ACTION_SHARE, params.toMap());
        }
    }

    private static Platform platformFor(String name) {
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo();
        if (QZone.NAME.equals(name)) return new QZone();
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        if (QQ.NAME.equals(name)) return new QQ();
        if (ShortMessage.NAME.equals(name)) return new ShortMessage();
        return new Platform(name) {
        };
    }
}
