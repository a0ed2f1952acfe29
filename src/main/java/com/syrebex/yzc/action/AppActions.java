/*
 * Groups app-wide UI actions behind one lazily created instance: the version-check prompt, APK
 * install, share requests and agreement links. checkVersion compares the server version with the
 * local code and ends by posting a VersionCheckFinishedEvent on the default EventBus, either at
 * once or when the upgrade popup is dismissed. share fills the shared App's parameter map and
 * posts it to the share-content URL, and ShareCallback handles the reply. showAgreements turns
 * agreement names into tappable spans, and each tap goes to openAgreement, which shows inline
 * content or opens the URL with the access token appended.
 */
package com.syrebex.yzc.action;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.eventbus.ApkDownloadFinishedEvent;
import com.syrebex.yzc.eventbus.ShareEvent;
import com.syrebex.yzc.eventbus.VersionCheckFinishedEvent;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.ShareCallback;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.Agreement;
import com.syrebex.yzc.model.DyVersion;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AnalyticsTracker;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.FileUtils;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.DyPopup.BasePopupWindow;
import com.syrebex.yzc.view.DyPopup.NewVersionPopupWindow;
import com.syrebex.yzc.view.textdecorator.TextDecorator;
import com.syrebex.yzc.view.textdecorator.callback.OnTextClickListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public final class AppActions {

    private AppActions() {
    }

    public static AppActions getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * This is the holder idiom: INSTANCE is built the first time getInstance touches this class,
     * and JVM class initialisation makes that creation happen once without explicit locking.
     */
    private static class SingletonHolder {
        private static final AppActions INSTANCE = new AppActions();
    }

    /**
     * Returns the popup that was shown, or null when no upgrade is offered. For example, local
     * appVersionCode "12" with server v_code 13 shows the popup, while server 12 or lower skips
     * it. A non-numeric local code also skips it, because isDigits is checked before parseInt and
     * so parseInt never meets text that would throw.
     */
    public NewVersionPopupWindow checkVersion(Activity activity, final DyVersion version) {
        NewVersionPopupWindow newVersionPopupWindow = null;

        // 本地版本信息不存在时不提示升级
        if (StringUtils.isDigits(UrlConfig.appVersionCode) && version.getV_code() > Integer.parseInt(UrlConfig.appVersionCode)) {
            newVersionPopupWindow = new NewVersionPopupWindow(activity, version);
            newVersionPopupWindow.showPopupWindow();
            // The finished event waits for dismissal, so subscribers continue only after the user
            // has closed the prompt.
            newVersionPopupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    EventBus.getDefault().post(new VersionCheckFinishedEvent(version));
                }
            });
        } else {
            if (version != null && version.isCheckActive()) {
                // 主动检查时进行提示
                ToastUtil.show(activity, "当前已是最新版本");
            }

            // This post runs whether or not the toast was shown, so listeners waiting on the check
            // are also released on the no-upgrade path.
            EventBus.getDefault().post(new VersionCheckFinishedEvent(version));
        }

        return newVersionPopupWindow;
    }

    /**
     * event.url is handed to FileUtils.getOpenFileIntent as the downloaded file location. An empty
     * url does nothing. Any failure while building or starting the intent falls back to a toast
     * that names that location for manual install.
     */
    public void installApk(Activity activity, ApkDownloadFinishedEvent event) {
        try {
            if (!StringUtils.isEmpty(event.url)) {
                activity.startActivity(FileUtils.getOpenFileIntent(event.url));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(activity, "安装失败，您可至" + event.url + "进行手动安装");
        }
    }

    public void share(Activity activity, ShareEvent shareEvent) {
        // The params map lives on the shared App object and is changed in place. A TreeMap is
        // created when none exists, which keeps the keys in sorted order. On repeat shares, type
        // and platform overwrite their earlier values.
        if (shareEvent.getApp().getParams() == null) {
            shareEvent.getApp().setParams(new TreeMap<String, String>());
        }

        shareEvent.getApp().getParams().put("type", shareEvent.getApp().getStype());
        shareEvent.getApp().getParams().put("platform", shareEvent.getApp().getPlatform());

        // ShareCallback is given the original event so it can handle the server reply. Analytics
        // tracking is called right after the request call and does not depend on the reply.
        HttpHelper.postRequestWithParams(activity, UrlConfig.getShareContentUrl(), shareEvent.getApp().getParams(), new ShareCallback(shareEvent));
        AnalyticsTracker.trackShareClick(activity, shareEvent.getApp());
    }

    /**
     * target is a container that is shown only when agreements has entries. textView receives the
     * prefix, each named agreement and the suffix as one string.
     */
    public void showAgreements(final Activity activity, View target, TextView textView, final List<Agreement> agreements, String prefix, String suffix) {
        if (!StringUtils.isListEmpty(agreements)) {
            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.GONE);
            return;
        }

        StringBuffer sb = new StringBuffer(prefix);

        List<String> clickableTexts = new ArrayList<>();

        // Agreements with an empty name are skipped, so they get no text and no clickable span.
        for (int i = 0; i < agreements.size(); i++) {
            Agreement a = agreements.get(i);
            if (StringUtils.isEmpty(a.getName())) {
                continue;
            }

            String text = "" + a.getName() + "";
            clickableTexts.add(text);
            sb.append(text);

            if (i < agreements.size() - 1) {
                sb.append("");
            }
        }

        sb.append(suffix);

        // clickableTexts marks which substrings become tappable. The listener gets the tapped text
        // and opens the first agreement whose name builds the same string, so if several
        // agreements share a name, all of them open the first match.
        TextDecorator
                .decorate(textView, sb.toString())
                .makeTextClickable
                        (
                                new OnTextClickListener() {
                                    @Override
                                    public void onClick(View view, String text) {
                                        if (text != null) {
                                            for (Agreement a : agreements) {
                                                if (text.equals("" + a.getName() + "")) {
                                                    openAgreement(activity,a);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                },
                                false, clickableTexts
                        )
                .build();

        // A transparent highlight colour hides the default background flash on the tapped span.
        textView.setHighlightColor(ContextCompat.getColor(activity, R.color.bg_transparent));
    }

    /**
     * If URL encoding throws, the raw token is used unchanged.
     */
    public void openAgreement(Activity activity,Agreement agreement) {
        String token = AppUtils.getAccessToken(activity);
        try {
            token = URLEncoder.encode(token, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Inline content takes priority over any URL. Otherwise the token is appended with ? or &,
        // depending on whether a query already exists: page?id=1 becomes
        // page?id=1&accessToken=..., and page becomes page?accessToken=....
        if (StringUtils.isNotEmpty(agreement.getContent()))
            ActivityNavigator.openWebPage(activity, agreement.getName(), "", agreement.getContent(), 0);
        else {
            String url;
            if (agreement.getUrl1().contains("?"))
                url = agreement.getUrl1() + "&accessToken=" + token;
            else
                url = agreement.getUrl1() + "?accessToken=" + token;

            // A URL containing isPdf=0 goes to AppUtils.openDocumentAs, with a file name built
            // from the agreement name plus .pdf. Every other URL opens through
            // ActivityNavigator.openUrlWithTitle.
            if (agreement.getUrl1().contains("isPdf=0"))
                AppUtils.openDocumentAs(activity, url, agreement.getName() + ".pdf");
            else
                ActivityNavigator.openUrlWithTitle(activity, url, agreement.getName());
        }

    }
}
