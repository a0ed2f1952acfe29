/*
 * Shares app content through ShareSDK's OnekeyShare and related paths. handleShareResponse is the
 * entry point for a ShareResponseEvent: platform value "7" copies the share URL, "8" shows a QR
 * code popup, and any other value goes through shareContent. shareContent fills per-platform
 * parameters with ShareContentCustomizer. In event mode 2 a ShareResultEvent(1, event) is posted
 * on EventBus: at once for the copy and QR paths, and on the SDK path only after a completed
 * share. shareImage and shareLocalFile send one image or file to a named platform and ignore the
 * outcome.
 */
package com.syrebex.yzc.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syrebex.yzc.eventbus.ShareResponseEvent;
import com.syrebex.yzc.eventbus.ShareResultEvent;
import com.syrebex.yzc.model.ShareContent;
import com.syrebex.yzc.view.DyPopup.QrPopupWindow;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ShareHelper {

    /**
     * Does nothing if the activity is null or finishing, so no toast or popup is shown on a
     * closing screen. It also does nothing if the event, its app or its share content is null;
     * shareContent relies on these checks.
     */
    public static void handleShareResponse(final Activity activity, final ShareResponseEvent event) {
        if (activity != null && !activity.isFinishing()) {
            if (event != null && event.getApp() != null && event.getShareContent() != null) {
                if (event.getApp().getPlatform().equals("7")) {
                    // 如果是复制链接，直接复制
                    if (event.getMode() == 2) {
                        // The result event is posted before the copy is tried, so it goes out even
                        // if the clipboard call then fails.
                        EventBus.getDefault().post(new ShareResultEvent(1, event));
                    }
                    try {
                        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, event.getShareContent()
                                .getShareUrl()));
                        // The toast shows only after setPrimaryClip returns; an exception skips it
                        // and is just printed.
                        ToastUtil.show(activity, "链接复制成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (event.getApp().getPlatform().equals("8")) {
                    // 如果是二维码，显示
                    if (event.getMode() == 2) {
                        // As on the copy path, mode 2 posts the result event as soon as the popup
                        // is requested, not after the user acts on it.
                        EventBus.getDefault().post(new ShareResultEvent(1, event));
                    }
                    // The popup gets the share content's QR code URL.
                    new QrPopupWindow(activity, event.getShareContent().getQrcodeUrl()).showPopupWindow();
                } else {
                    // Every other platform value goes through the SDK share flow.
                    shareContent(activity, event);
                }
            }
        }
    }


    public static void shareImage(Activity activity, String imageUrl, String platform) {
        // Returns without sharing if either argument is empty. For platform "QQ", imageUrl is read
        // as a local file path and set only when that file exists, so a missing file shares with
        // no image. For any other platform, it is passed as a remote image URL.
        if (!StringUtils.isEmpty(imageUrl) && !StringUtils.isEmpty(platform)) {
            final OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            if ("QQ".equals(platform)) {
                File file = new File(imageUrl);
                if (null != file && file.exists()) {
                    oks.setImagePath(file.getAbsolutePath());
                }
            } else {
                oks.setImageUrl(imageUrl);
            }
            // The callbacks are empty, so success, error and cancel all go unreported.
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i,
                                       HashMap<String, Object> hashMap) {
                }

                @Override
                public void onError(Platform platform, int i,
                                    Throwable throwable) {
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });

            // setPlatform sends the share straight to the named platform instead of letting the
            // user pick one.
            oks.setPlatform(platform);
            oks.show(activity);
        }
    }

    public static void shareLocalFile(final Activity activity, final String filePath, String platform) {
        // Returns without sharing if the path or the platform is empty.
        if (!StringUtils.isEmpty(filePath) && !StringUtils.isEmpty(platform)) {
            final OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i,
                                       HashMap<String, Object> hashMap) {
                }

                @Override
                public void onError(Platform platform, int i,
                                    Throwable throwable) {
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });

            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                @Override
                public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                    // The document name is the text after the last slash: /sdcard/docs/report.pdf
                    // gives report.pdf. A path with no slash gives lastIndexOf -1 plus 1 = 0, so
                    // the whole path is used.
                    String docName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    paramsToShare.setShareType(8);
                    paramsToShare.setTitle(docName);
                    paramsToShare.setText("");
                    // The thumbnail is the icon resource that AppUtils.getDocIconRes picks for the
                    // document name, decoded into a bitmap when the share runs.
                    paramsToShare.setImageData(BitmapFactory.decodeResource(
                            activity.getResources(), AppUtils.getDocIconRes(docName)));
                    paramsToShare.setFilePath(filePath);
                }
            });

            oks.setPlatform(platform);
            oks.show(activity);
        }
    }

    public static void shareContent(final Activity activity, final ShareResponseEvent event) {

        // Expects the event, its app and its share content to be non-null, as handleShareResponse
        // checks. The target comes from the app's share key, not its platform value.
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(event.getApp().getShareKey());
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> hashMap) {
                LogUtil.log("=============complete=============");
                // Only completion posts the result event, and only in mode 2; error and cancel are
                // just logged.
                if (event.getMode() == 2) {
                    EventBus.getDefault().post(new ShareResultEvent(1, event));
                }
            }

            @Override
            public void onError(Platform platform, int i,
                                Throwable throwable) {
                LogUtil.log("=============error=============");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.log("=============cancel=============");
            }
        });
        // The customizer fills in the per-platform title, text, image and URL when the share runs.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizer(event.getShareContent()));

        oks.show(activity);
    }

    /**
     * Maps one ShareContent onto ShareSDK parameters, choosing them by target platform when the
     * share runs.
     */
    private static class ShareContentCustomizer implements ShareContentCustomizeCallback {

        private ShareContent content;

        public ShareContentCustomizer(ShareContent shareContent) {
            // Keeps a reference, not a copy, and the default title below is set on that same
            // object, so the caller's ShareContent changes too.
            this.content = shareContent;

            // default title when none is given
            if (StringUtils.isEmpty(shareContent.getTitle())) {
                shareContent.setTitle("易资产");
            }
        }

        @Override
        public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
            // Chooses fields by platform name; a platform matching none of these branches gets no
            // changes here.
            if (platform.getName().equals(SinaWeibo.NAME)) {
                // 设置新浪微博分享
                // 文本
                paramsToShare.setText(content.getContent());
                // 无图
                paramsToShare.setImageUrl(null);
            } else if (platform.getName().equals(QZone.NAME)) {
                // 设置QQ空间分享
                // 标题
                paramsToShare.setTitle(content.getTitle());
                // 点击分享内容跳转到原文地址
                paramsToShare.setTitleUrl(content.getShareUrl());
                paramsToShare.setText(content.getContent());
                // 分享图片地址
                paramsToShare.setImageUrl(content.getPicUrl());
                // The site name reuses the title, and the site URL reuses the share URL.
                paramsToShare.setSite(content.getTitle());
                paramsToShare.setSiteUrl(content.getShareUrl());
            } else if (platform.getName().equals(Wechat.NAME)) {
                paramsToShare.setTitle(content.getTitle());
                paramsToShare.setText(content.getContent());
                paramsToShare.setImageUrl(content.getPicUrl());
                paramsToShare.setUrl(content.getShareUrl());
                // Both WeChat targets get share type 4, with the share URL as the link.
                paramsToShare.setShareType(4);
            } else if (platform.getName().equals(WechatMoments.NAME)) {
                paramsToShare.setTitle(content.getContent());
                paramsToShare.setText(content.getContent());
                paramsToShare.setImageUrl(content.getPicUrl());
                paramsToShare.setUrl(content.getShareUrl());
                paramsToShare.setShareType(4);
            } else if (platform.getName().equals(QQ.NAME)) {
                // QQ gets the title, title URL, text and image, without the site fields QZone
                // gets.
                paramsToShare.setTitle(content.getTitle());
                paramsToShare.setTitleUrl(content.getShareUrl());
                paramsToShare.setText(content.getContent());
                paramsToShare.setImageUrl(content.getPicUrl());
            } else if (platform.getName().equals(ShortMessage.NAME)) {
                // ShortMessage gets only title and text; no URL or image is set.
                paramsToShare.setTitle(content.getTitle());
                paramsToShare.setText(content.getContent());
            }
        }
    }
}
