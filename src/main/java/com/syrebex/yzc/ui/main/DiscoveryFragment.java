/*
 * Shows the discovery home page and the pages it links to in a WebView, and sends app headers and
 * login credentials with each load. onCreateView builds the user info, sets up pull-to-refresh and
 * the WebView, and then loads the home URL. Later reloads come from pull-to-refresh, user-info
 * events and logout events, and all of them go through loadData using currentUrl. Pages call back
 * into the app through JsBridge, registered as yzcJsApi. PageClient starts a timer whenever a page
 * starts loading; if the page has not finished when the timer fires, a TimeOutEvent is posted and
 * handleTimeOut shows the no-network state.
 */
package com.syrebex.yzc.ui.main;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.FragmentDiscoveryBinding;
import com.syrebex.yzc.eventbus.LogoutEvent;
import com.syrebex.yzc.eventbus.TimeOutEvent;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.model.WebUserInfo;
import com.syrebex.yzc.third.ptr.PtrDefaultHandler;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.ui.base.BaseFragment;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AnalyticsTracker;
import com.syrebex.yzc.util.ChannelUtil;
import com.syrebex.yzc.util.DensityUtil;
import com.syrebex.yzc.util.LogUtil;
import com.syrebex.yzc.util.NotificationUtil;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StatusBarUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.DyPopup.DialogPopupWindow;
import com.syrebex.yzc.view.MultipleStatusView;
import com.syrebex.yzc.view.ptr.DyCommonHeader;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryFragment extends BaseFragment {

    /**
     * Page JavaScript calls these methods on a WebView background thread, not the main thread, so
     * every method that touches views or shows UI posts its work through
     * hostActivity.runOnUiThread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void showToast(final String message) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(hostActivity, message);
                }
            });
        }

        @JavascriptInterface
        public String getAppLaunchTime() {
            // Returns whatever SharedPrefsHelper holds under "launch_time"; nothing in this class
            // writes that key.
            return SharedPrefsHelper.getString(getContext(), "launch_time");
        }

        @JavascriptInterface
        public String getWebUserInfo() {
            // Only a page whose scheme and host match the discovery home URL gets the JSON with
            // tokens; every other page gets an empty string. pageUrl is set in onPageStarted on
            // the main thread and read here on the bridge thread, which is why that field is
            // volatile.
            if (webUserInfoJson == null || !isAppPage(pageUrl))
                return "";
            return webUserInfoJson;
        }

        @JavascriptInterface
        public String isNotificationEnable() {
            if (!NotificationUtil.isNotificationEnabled(getContext())) {//用户点击拒绝通知权限
                if (isActive()) {
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final DialogPopupWindow dialog = new DialogPopupWindow(hostActivity, "请先在设置-通知中打开通知", "取消", "设置");
                            dialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    NotificationUtil.openNotificationSettings(hostActivity);
                                }
                            });
                            dialog.showPopupWindow();
                        }
                    });
                }
                return "1";
            }
            return "0";//系统允许发送通知
        }

        @JavascriptInterface
        public void setPtrUrl(String ptrUrl) {
            // The URL is used once. onRefreshBegin loads it on the next pull and then resets it to
            // empty, so the pull after that reloads the page that is showing.
            pendingPtrUrl = ptrUrl;
        }

        @JavascriptInterface
        public void invokeEventStatistics(String eventId, String eventParams) {
            AnalyticsTracker.trackCustomEvent(eventId, eventParams);
        }

        @JavascriptInterface
        public int invokeGetStatusBarHeight() {
            // The status bar height is converted from pixels to dp before it is returned to the
            // page.
            return DensityUtil.pxToDp(hostActivity, StatusBarUtil.getStatusBarHeight(hostActivity));
        }

        @JavascriptInterface
        public void setPtrEnable(byte enable) {
            // The flag is inverted: 0 turns pull-to-refresh on, and any other value turns it off.
            if (enable == 0) {//允许下拉刷新
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshLayout.setEnabled(true);
                    }
                });
            } else {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshLayout.setEnabled(false);
                    }
                });
            }
        }

        @JavascriptInterface
        public void invokeLoadUrl(final String url) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A URL the page asks to open goes through ActivityNavigator instead of
                    // loading in this WebView.
                    ActivityNavigator.openUrl(hostActivity, url);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discovery, container, false);
        webUserInfo = new WebUserInfo();
        // appChannel must be read before onInit, because updateUserInfo (called from onInit)
        // copies it into headers and into the web user info. currentUrl is set only after onInit
        // and just before the first loadData.
        appChannel = ChannelUtil.getChannel(hostActivity);
        onInit();
        currentUrl = UrlConfig.discoverHomeUrl;
        loadData();
        return binding.getRoot();
    }

    @Override
    protected void onInit() {
        // Passing null makes updateUserInfo fall back to the user saved in shared preferences.
        updateUserInfo(null);
        setupStatusView(binding.statusView);
        initPullToRefresh();
        setupWebView();
    }

    private void initPullToRefresh() {
        final DyCommonHeader header = new DyCommonHeader(hostActivity);
        binding.refreshLayout.setHeaderView(header);
        binding.refreshLayout.addPtrUIHandler(header);
        binding.refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull normally reloads the URL the WebView is showing. If the page called
                // setPtrUrl("X"), this pull loads X and clears it, and the next pull reloads the
                // current page again.
                if (StringUtils.isEmpty(pendingPtrUrl))
                    currentUrl = binding.webView.getUrl();
                else {
                    currentUrl = pendingPtrUrl;
                    pendingPtrUrl = "";
                }
                loadData();
            }
        });
        binding.refreshLayout.disableWhenHorizontalMove(true);
        binding.refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * currentUrl is the URL loadData loads. pendingPtrUrl is the one-time refresh target set from
     * JavaScript. pageUrl is the page that started loading most recently.
     */
    private String currentUrl;
    private String pendingPtrUrl;
    private volatile String pageUrl;

    /**
     * Compares only scheme and host, ignoring case, against discoverHomeUrl; path, query and port
     * are not checked. A page on the same host over http is rejected when the home URL uses https.
     * An empty url, or an empty home URL, gives false.
     */
    public static boolean isAppPage(String url) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(UrlConfig.discoverHomeUrl))
            return false;
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(UrlConfig.discoverHomeUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme());
    }

    @Override
    protected void loadData() {
        if (StringUtils.isEmpty(currentUrl))
            return;
        if (binding.statusView.getViewStatus() != MultipleStatusView.STATUS_CONTENT)
            binding.statusView.showContent();
        showLoading();
        Map<String, String> requestHeaders = headers;
        if (requestHeaders != null && !isAppPage(currentUrl)) {
            requestHeaders = new HashMap<String, String>(headers);
            requestHeaders.remove("token");
            requestHeaders.remove("secret");
        }
        binding.webView.loadUrl(currentUrl, requestHeaders);
    }

    private FragmentDiscoveryBinding binding;
    private AnimationDrawable spinnerDrawable;

    private void showLoading() {
        // The spinner drawable is created once and reused. Its start is posted to the image view's
        // message queue instead of being called directly.
        if (spinnerDrawable == null) {
            spinnerDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.spinner_loading);
            binding.loadingImage.setImageDrawable(spinnerDrawable);
        }
        try {
            binding.loadingImage.post(new Runnable() {

                @Override
                public void run() {
                    spinnerDrawable.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.loadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        // Stops the animation only if it is running, so this can be called when no spinner is
        // showing.
        if (spinnerDrawable != null && spinnerDrawable.isRunning())
            spinnerDrawable.stop();
        binding.loadingLayout.setVisibility(View.GONE);
    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        // Pinch zoom is allowed but the on-screen zoom buttons are hidden on API 11 and up. File
        // access is off, mixed content is blocked on API 21 and up, and JavaScript is enabled so
        // the page can use the bridge.
        binding.webView.getSettings().setSupportZoom(true);// 是否支持放大缩小
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setBuiltInZoomControls(true);// 是否能缩放
        binding.webView.getSettings().setDomStorageEnabled(true);// 启用DOM存储
        binding.webView.getSettings().setDatabaseEnabled(true);// 设置支持数据库
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.requestFocus();// 设置获取焦点
        binding.webView.getSettings().setSavePassword(false);// 是否保存密码
        binding.webView.getSettings().setUseWideViewPort(true);// 是否应该占满整个屏幕
        binding.webView.getSettings().setLoadWithOverviewMode(true);// 设置适应屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        binding.webView.getSettings().setAllowFileAccess(false);// 是否允许访问文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);// 是否支持js脚本
        binding.webView.addJavascriptInterface(new JsBridge(), "yzcJsApi");
        binding.webView.setWebViewClient(new PageClient());// 不通过系统浏览器打开网页
        binding.webView.setWebChromeClient(new ChromeClient());
    }

    @Override
    public void onPause() {
        super.onPause();
        // WebView.pauseTimers acts on every WebView in the process, not only this one; onResume
        // and onHiddenChanged undo it.
        binding.webView.onPause();
        binding.webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
        binding.webView.resumeTimers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here keeps a pending timeout from posting a TimeOutEvent after the
        // WebView is destroyed.
        if (binding.webView != null) {
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment inside its activity pauses and resumes the WebView the
        // same way onPause and onResume do.
        if (!hidden) {
            binding.webView.onResume();
            binding.webView.resumeTimers();
        } else {
            binding.webView.onPause();
            binding.webView.pauseTimers();
        }
    }

    class ChromeClient extends WebChromeClient {//辅助WebView处理Javascript的对话框、网站图标、网站标题、加载进度等

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class PageClient extends WebViewClient {//处理各种通知、请求事件

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 21 and up the request is handled by the String overload below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            else
                view.loadUrl(request.toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            LogUtil.debug(url);
            AnalyticsTracker.trackWebJump(url, currentUrl);
            // The ".pdf" test is case-sensitive and applies to the whole URL, so a link with a
            // query string after .pdf is not matched here.
            if (url.endsWith(".pdf") && StringUtils.isNotEmpty(UrlConfig.pdfViewerUrl)) {// PDF文档
                ActivityNavigator.openUrl(hostActivity, UrlConfig.pdfViewerUrl + "?" + url);
            } else if (url.contains("yzc://") || url.startsWith("http:") || url.startsWith("https:"))//注意协议头要区分大小写
                ActivityNavigator.openUrl(hostActivity, url);
            else if (url.startsWith("tel:")) {//原生拨号
                try {
                    // Strips "tel:" and all spaces, so "tel:12 34" dials "1234".
                    final String phone = url.substring(4).replaceAll(" ", "");
                    final DialogPopupWindow dialog = new DialogPopupWindow(hostActivity, "是否拨打" + phone);
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            ActivityNavigator.dialNumber(hostActivity, phone);
                        }
                    });
                    dialog.showPopupWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("javascript:"))
                view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {//load resources(e.g. images)
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // pageUrl is recorded for getWebUserInfo. Any earlier timer is cancelled, so only the
            // timeout of the latest page can fire. The task runs on the Timer's own thread and
            // only posts the event; handleTimeOut receives it on the main thread.
            pageUrl = url;
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
            timeoutTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new TimeOutEvent());
                }
            };
            timeoutTimer.schedule(timerTask, timeoutMillis);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {//处理https请求
            // Any SSL certificate error cancels that load.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            super.onReceivedError(view, errorCode, description, url);
            // Only a failed host lookup switches to the no-network view; other errors leave the
            // current view as it is.
            if (errorCode == ERROR_HOST_LOOKUP) {
                binding.statusView.showNoNetwork();
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A finished page cancels its timeout, ends the refresh animation and hides the
            // spinner.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer.purge();
                timeoutTimer = null;
            }
            if (binding.refreshLayout.isRefreshing())
                binding.refreshLayout.refreshComplete();
            hideLoading();
            // A URL containing "yizichanApp" is also opened through ActivityNavigator. After 500
            // ms the WebView steps back and clears its history, so that page is not left on the
            // back stack.
            if (url.contains("yizichanApp")) {
                ActivityNavigator.openUrl(hostActivity, url);
                if (binding.webView.canGoBack()) {
                    binding.webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.webView.goBack();
                            binding.webView.clearHistory();
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * A page must finish within 20000 ms (20 seconds) of onPageStarted, or the timeout event
     * fires.
     */
    private long timeoutMillis = 20000;
    private Timer timeoutTimer;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTimeOut(TimeOutEvent event) {
        // The event is ignored unless resumed is set. When it is set, loading stops, the refresh
        // and the spinner end, and the no-network view is shown.
        if (resumed) {
            binding.webView.stopLoading();
            if (binding.refreshLayout.isRefreshing())
                binding.refreshLayout.refreshComplete();
            hideLoading();
            binding.statusView.showNoNetwork();
        }
    }

    /**
     * updateUserInfo rebuilds webUserInfoJson and headers together. The JSON is what
     * getWebUserInfo hands to pages, and headers is the map loadData sends.
     */
    private String webUserInfoJson;
    private WebUserInfo webUserInfo;
    private String appChannel;
    private Map<String, String> headers;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo userInfo) {
        // After a new login, the headers are rebuilt with the new credentials and the current URL
        // is reloaded.
        updateUserInfo(userInfo);
        loadData();
    }

    private void updateUserInfo(UserInfo userInfo) {
        updateUserInfo(userInfo, true);
    }

    // withLogin 为 false 时不带登录凭证
    private void updateUserInfo(UserInfo userInfo, boolean withLogin) {
        // Fresh objects are built on every call, so tokens from an earlier user never carry over.
        // When withLogin is true and userInfo is null, the user saved under "user_info" is used if
        // there is one. Headers carry getDesAccessToken and getDesTokenSecret, while the JSON for
        // pages carries getAccessToken and getTokenSecret.
        webUserInfo = new WebUserInfo();
        headers = new HashMap<String, String>();
        headers.put("remote", "true");// 移动端
        headers.put("isAndroid", "true");// 安卓
        headers.put("ver", UrlConfig.appVersionCode);//版本号
        headers.put("appChannel", appChannel);
        webUserInfo.setVer(UrlConfig.appVersionCode);
        webUserInfo.setRemote("true");// 移动端
        webUserInfo.setIsAndroid("true");// 安卓
        webUserInfo.setAppChannel(appChannel);
        if (withLogin && userInfo == null) {
            Object object = SharedPrefsHelper.getObject(hostActivity, "user_info");
            if (object != null && object instanceof UserInfo)
                userInfo = (UserInfo) object;
        }
        if (withLogin && userInfo != null) {
            headers.put("token", userInfo.getDesAccessToken());
            headers.put("secret", userInfo.getDesTokenSecret());
            webUserInfo.setAccessToken(userInfo.getAccessToken());
            webUserInfo.setTokenSecret(userInfo.getTokenSecret());
        }
        webUserInfoJson = new Gson().toJson(webUserInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogout(LogoutEvent event) {
        // Only code 1 acts: the user info is rebuilt with no credentials and the current URL is
        // reloaded.
        if (event.getCode() == 1) {
            updateUserInfo(null, false);
            loadData();
        }
    }
}
