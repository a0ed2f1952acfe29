/*
 * Hosts a WebView that shows either a remote page or HTML passed in the launching intent, and
 * bridges that page to native features. Every load goes through loadData, which resets per-page UI
 * state, chooses between a JavaScript URL, inline content or a remote URL, and attaches request
 * headers built by updateHeaders; headersFor drops the login fields for pages that
 * DiscoveryFragment.isAppPage rejects. WebClient intercepts every navigation, arms a timeout Timer
 * when a page starts and cancels it when the page finishes, while a TimeOutEvent posted through
 * EventBus stops a stalled load. Pages call back through JsInterface, writing fields such as
 * backUrl, pullRefreshUrl and pendingToast that back presses, pull-to-refresh and onResume read
 * later.
 */
package com.syrebex.yzc.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ContentBaseBinding;
import com.syrebex.yzc.eventbus.ShareEvent;
import com.syrebex.yzc.eventbus.ShareResponseEvent;
import com.syrebex.yzc.eventbus.ShareResultEvent;
import com.syrebex.yzc.eventbus.TimeOutEvent;
import com.syrebex.yzc.eventbus.WebGoBackEvent;
import com.syrebex.yzc.eventbus.WebLoginEvent;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.callback.WebLoginCallback;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.model.WebUserInfo;
import com.syrebex.yzc.action.AppActions;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.third.ptr.PtrRefreshHandler;
import com.syrebex.yzc.ui.base.BaseActivity;
import com.syrebex.yzc.ui.main.DiscoveryFragment;
import com.syrebex.yzc.util.ChannelUtil;
import com.syrebex.yzc.util.DensityUtil;
import com.syrebex.yzc.util.LogUtil;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.NotificationUtil;
import com.syrebex.yzc.util.StatusBarUtil;
import com.syrebex.yzc.util.ShareHelper;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.AnalyticsTracker;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.DyPopup.DialogPopupWindow;
import com.syrebex.yzc.view.DyPopup.SharePopupWindow;
import com.syrebex.yzc.view.MultipleStatusView;
import com.syrebex.yzc.view.ptr.DyCommonHeader;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The EventBus handlers below run on the main thread, and several return early unless the resumed
 * flag is set, so an instance that is not in the foreground ignores shared events such as
 * timeouts, shares and back requests.
 */
public class WebBrowser extends BaseActivity {

    /**
     * Inflated once in onCreate; every view access in this class goes through it, including the
     * WebView, the pull-to-refresh frame and the top bar.
     */
    private ContentBaseBinding binding;

    /**
     * Set by the page through JsInterface.setBackUrl. When non-empty, onBackPressed loads it
     * instead of going back in history, and resetPageState clears it on every new load.
     */
    private String backUrl;

    /**
     * Rebuilt as a new map on each updateHeaders call. headersFor returns this map for app pages
     * and a copy without token and secret for all other pages.
     */
    private Map<String, String> headers;

    /**
     * Reused between updateHeaders calls and only replaced if null, so fields set by an earlier
     * call stay unless a later call sets them again.
     */
    private WebUserInfo webUserInfo;

    /**
     * Created lazily by showLoading and stopped by stopLoading; it stays null until the first
     * remote load.
     */
    private AnimationDrawable loadingAnimation;

    // 跳转的URL
    private String currentUrl;
    // 正在显示的页面地址
    private volatile String pageUrl;
    // 页面标题
    private String title;
    // 本地内容
    private String content;
    // 页面后退到首页还是自身，0-后退到页面自身，1-后退到首页
    private int backPage;
    // js接口的接口名
    private String jsInterfaceName = "yzcJsApi";

    // 标题是否隐藏，默认不隐藏
    private boolean actionBarHidden = false;

    // 定时器
    private Timer timeoutTimer;
    // 超时时间：如果超出这个时间没有返回，就报网络错误
    private long timeoutMillis = 30 * 1000;

    /**
     * Set by the page through JsInterface.setPtrUrl and used once: onRefreshBegin loads it and
     * clears it, so the next refresh falls back to the WebView's current URL.
     */
    private String pullRefreshUrl;

    /**
     * JSON form of webUserInfo, refreshed at the end of each updateHeaders call;
     * JsInterface.getWebUserInfo hands it only to app pages.
     */
    private String webUserInfoJson;

    // 是否在onPause的时候重置锁屏时间
    private boolean lockOnPause = false;

    // 是否跳过WebView的onPause/onResume
    private boolean skipResume = false;

    /**
     * Chooses how pendingToast is shown in onResume: 1 opens a dialog, any other value shows a
     * toast.
     */
    private int toastType;

    /**
     * Text queued by showToastOnResume. onResume shows it once and empties it, and resetPageState
     * also empties it, so a queued message is lost if a new page loads first.
     */
    private String pendingToast;

    /**
     * Held until the next onResume, which posts it to EventBus so that handleShareResult can
     * notify the page.
     */
    private ShareResultEvent pendingShareResult;

    /**
     * Read once in onCreate from ChannelUtil and sent to every page both as a header and inside
     * webUserInfoJson.
     */
    private String appChannel;

    /**
     * 超时总线事件
     *
     * @param event 超时事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTimeOut(TimeOutEvent event) {
        // Both the WebView and the EventBus are shared app-wide, so a timeout posted while this
        // screen is not resumed is ignored here.
        if (!resumed) {
            return;
        }

        // 超时
        binding.webView.stopLoading();
        // 停止下拉刷新
        if (binding.ptrFrame.isRefreshing()) {
            binding.ptrFrame.refreshComplete();
        }
        stopLoading();
        // 显示无网络页面
        binding.statusView.showNoNetwork();
    }

    /**
     * 网页登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWebLogin(WebLoginEvent event) {
        // The loading overlay was opened by invokeWebLogin; it is closed whatever the outcome.
        // Only a session with a non-empty user id is saved, pushed into the headers and followed
        // by opening the callback URL.
        stopLoading();
        if (event.getUserSession() != null) {
            if (StringUtils.isNotEmpty(event.getUserSession().getUserId())) {
                AppUtils.saveLogin(WebBrowser.this, event.getUserSession());
                updateHeaders(event.getUserSession());
                ActivityNavigator.openUrl(WebBrowser.this, event.getCallBackUrl());
            }
        }
    }

    /**
     * 用户信息事件
     *
     * @param event 用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo event) {
        // Any UserInfo posted on the bus replaces the login fields in the headers and the page
        // JSON; this does not reload the current page.
        updateHeaders(event);
    }

    /**
     * 获取分享事件
     *
     * @param event 分享事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShare(ShareEvent event) {
        if (!resumed) {
            return;
        }

        // A share event without an app carries nothing to share, so it is dropped before any
        // progress is shown.
        if (event.getApp() == null) {
            return;
        }

        // All three known share types take the same path: show progress and hand the event to
        // AppActions. Any other type is ignored.
        switch (event.getType()) {
            case SharePopupWindow.TYPE_SHARE:
                showProgress();
                AppActions.getInstance().share(this, event);
                break;
            case SharePopupWindow.TYPE_SHARE_WX:
            case SharePopupWindow.TYPE_SHARE_CHOSEN:
                showProgress();
                AppActions.getInstance().share(this, event);
                break;
            default:
                break;
        }
    }

    /**
     * 分享结果事件
     *
     * @param event 分享结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShareResponse(ShareResponseEvent event) {
        if (!resumed) {
            return;
        }

        if (event.getApp() == null) {
            return;
        }

        // Progress shown by handleShare is closed on every response that reaches this point.
        stopLoading();
        // For mode 1, platforms "7" and "8" get the page's shareComplete callback at once; any
        // other platform queues a ShareResultEvent that onResume posts when the user comes back.
        if (event.getMode() == 1) {
            if (event.getApp().getPlatform().equals("7") ||
                    event.getApp().getPlatform().equals("8")) {
                // 告诉H5分享完成
                binding.webView.loadUrl("javascript:shareComplete('" + event.getApp().getStype() + "')");
            } else {
                // 其他平台则等到回到应用再执行
                pendingShareResult = new ShareResultEvent(1, event);
            }
        }

        // For platform "3", skipResume makes the next onPause/onResume pair leave the WebView's
        // own pause and resume alone.
        if (event.getApp().getPlatform().equals("3")) {

            skipResume = true;
        }

        ShareHelper.handleShareResponse(this, event);
    }

    /**
     * 后续浏览器分享结果事件
     *
     * @param event 分享结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShareResult(ShareResultEvent event) {
        // Only result 1 with a full event chain calls the page; for example an app whose stype is
        // "x" runs shareComplete('x') in the page. Unlike the other handlers, this one has no
        // resumed check, because onResume posts the queued result.
        if (event.getResult() == 1) {

            if (event.getEvent() != null) {
                if (event.getEvent().getApp() != null) {
                    binding.webView.loadUrl("javascript:shareComplete('" + event.getEvent().getApp().getStype() + "')");
                }
            }
        }
    }

    /**
     * 后退事件
     *
     * @param event 后退事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGoBack(WebGoBackEvent event) {
        // A back request from elsewhere in the app acts like the hardware back key, but only on
        // the foreground instance.
        if (!resumed) {
            return;
        }

        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled. RESULT_OK reloads with fresh login headers; any other
        // result removes the stored user info and closes the screen.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {

                    // A url extra in the result replaces currentUrl; without it, the page that was
                    // showing before is loaded again.
                    if (data != null && data.getExtras() != null) {
                        if (data.getExtras().containsKey("url")) {

                            // 回调的url优先级更高
                            currentUrl = data.getExtras().getString("url");
                        }
                    }
                    // Passing null makes updateHeaders read the user info from shared preferences,
                    // so login data stored by the returning screen reaches the headers.
                    updateHeaders(null);

                    // Custom-scheme links are handed to ActivityNavigator and are never loaded in
                    // the WebView.
                    if (currentUrl != null && currentUrl.contains("yzc://")) {
                        ActivityNavigator.openUrl(this, currentUrl);
                    } else {
                        loadData();
                    }

                } else {
                    SharedPrefsHelper.remove(this, "user_info");
                    finishWithoutTransition();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order is significant: the binding must exist before onInit touches views, and
        // appChannel must be read before updateHeaders puts it in the headers.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_browser);

        // onInit and the headers step below both depend on the fields read from the intent, so
        // they run after them.
        webUserInfo = new WebUserInfo();

        title = getIntent().getStringExtra("title");
        backPage = getIntent().getIntExtra("backPage", 0);
        content = getIntent().getStringExtra("content");
        currentUrl = getIntent().getStringExtra("url");
        appChannel = ChannelUtil.getChannel(this);

        onInit();

        initRefreshLayout();

        // Headers are built from the stored user before the first load so that the first request
        // already carries the token when logged in.
        updateHeaders(null);
        loadData();
    }

    /**
     * 允许重新打开Activity，更新H5地址以及各参数，重新载入数据
     *
     * @param intent 重新打开Activity的Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the intent fields are replaced; the headers are not rebuilt here, so a new intent
        // reuses the headers from the last updateHeaders call.
        title = intent.getStringExtra("title");
        backPage = intent.getIntExtra("backPage", 0);
        content = intent.getStringExtra("content");
        currentUrl = intent.getStringExtra("url");
        binding.topBar.tvTitle.setText(title);

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shown once per queued text: the text is emptied right after being displayed, so later
        // resumes do not show it again.
        if (StringUtils.isNotEmpty(pendingToast)) {
            if (toastType == 1) {
                new DialogPopupWindow(this, pendingToast, false, "", "我知道了").showPopupWindow();
            } else {
                ToastUtil.show(WebBrowser.this, pendingToast);
            }
            pendingToast = "";
        }

        // Posting here rather than when the share response arrives makes the page hear about the
        // share only after the user is back in this screen.
        if (pendingShareResult != null) {
            EventBus.getDefault().post(pendingShareResult);
            pendingShareResult = null;
        }

        // skipResume is cleared after the check, so it covers only one resume.
        if (!skipResume) {
            binding.webView.onResume();
            binding.webView.resumeTimers();
        }
        skipResume = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The WebView is paused and its timers stopped unless a share response has asked to skip
        // this once.
        if (!skipResume) {
            binding.webView.onPause();
            binding.webView.pauseTimers();
        }

        // 锁屏强制关闭
        if (lockOnPause) {
            // lockOnPause is set only by lockAndFinish. The stored time is one second before now;
            // for example a pause at 10000 ms stores 9000.
            SharedPrefsHelper.putLong(this, "lock_time", System.currentTimeMillis() - 1000);
        }
    }

    @Override
    public void clickClose(View view) {
        // backPage 1 sends the user to the home screen and locks, instead of the base class close
        // behavior.
        if (backPage == 1) {
            lockAndFinish();
        } else {
            super.clickClose(view);
        }
    }

    @Override
    protected void onInit() {

        // A null title would otherwise reach the TextView, so it is shown as empty text and
        // onPageFinished can fill it from the document title.
        if (title != null) {
            binding.topBar.tvTitle.setText(title);
        } else {
            binding.topBar.tvTitle.setText("");
        }

        setupStatusView(binding.statusView);
        initWebSettings();
    }

    private void initRefreshLayout() {
        DyCommonHeader header = new DyCommonHeader(this);
        binding.ptrFrame.setHeaderView(header);
        binding.ptrFrame.addPtrUIHandler(header);
        binding.ptrFrame.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View contentView, View headerView) {
                // A pull starts a refresh only when the WebView itself can no longer scroll up;
                // the content view passed in is not used.
                return PtrRefreshHandler.checkContentCanBePulledDown(frame, binding.webView, headerView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 网页指定了下拉刷新地址时优先使用
                if (StringUtils.isEmpty(pullRefreshUrl)) {
                    // Without a page-supplied URL, a refresh reloads the URL the WebView reports
                    // now, which may differ from the last currentUrl after in-page navigation.
                    currentUrl = binding.webView.getUrl();
                } else {
                    currentUrl = pullRefreshUrl;
                    pullRefreshUrl = "";
                }
                loadData();
            }
        });
        // Horizontal swipes do not trigger a refresh, and the header stays visible until
        // refreshComplete is called from onPageFinished or from the timeout handler.
        binding.ptrFrame.disableWhenHorizontalMove(true);
        binding.ptrFrame.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected void onDestroy() {

        if (binding.webView != null) {
            // The WebView is emptied, detached from its parent and then destroyed, in that order,
            // before super.onDestroy.
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webView.clearHistory();

            ViewGroup parent = (ViewGroup) binding.webView.getParent();
            if (parent != null) {
                parent.removeView(binding.webView);
            }
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }

        // Cancelling the timer here stops a pending timeout from posting a TimeOutEvent after the
        // screen is gone.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }

        super.onDestroy();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebSettings() {

        // 设置触屏放大缩小
        binding.webView.getSettings().setSupportZoom(true);
        // setDisplayZoomControls is only called on API levels that have it; pinch zoom stays on
        // while the on-screen zoom buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            binding.webView.getSettings().setDisplayZoomControls(false);
        }
        binding.webView.getSettings().setBuiltInZoomControls(true);

        // 设置启用存储模块
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);

        // webkit的滚动条不占用屏幕宽度
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // 获取焦点
        binding.webView.requestFocus();

        // 设置WebView加载网页自适应屏幕大小
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);

        // 设置是否支持保存密码
        binding.webView.getSettings().setSavePassword(false);

        // 使用默认缓存模式
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // 不允许https页面加载http内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is blocked only on Lollipop and above, where the setting exists.
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 避免任意文件读取漏洞
        binding.webView.getSettings().setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The file URL access settings exist from Jelly Bean onwards, so on older versions
            // only setAllowFileAccess applies.
            binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        // 加载JavaScript
        binding.webView.getSettings().setJavaScriptEnabled(true);

        // 添加JS接口
        binding.webView.addJavascriptInterface(new JsInterface(), jsInterfaceName);

        // 添加浏览器客户端
        binding.webView.setWebViewClient(new WebClient());

        // 添加客户端支持
        binding.webView.setWebChromeClient(new ChromeClient());
    }

    @Override
    protected void loadData() {

        // Passing false keeps the current title, so a title from the intent or from initTopBar is
        // not cleared by a reload.
        resetPageState(false);

        // A JavaScript URL runs in the current page without the loading overlay and without
        // headers.
        if (currentUrl != null && currentUrl.startsWith("javascript")) {
            binding.webView.loadUrl(currentUrl);
            return;
        }

        // Inline content wins over the URL: when content is set, currentUrl is ignored. With no
        // content and an empty URL, only the page state is reset.
        if (StringUtils.isEmpty(content)) {
            if (!StringUtils.isEmpty(currentUrl)) {
                // 加载网页
                showLoading();
                binding.webView.loadUrl(currentUrl, headersFor(currentUrl));
            }
        } else {
            // 加载本地网页
            binding.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    // 更新H5参数
    private void updateHeaders(UserInfo userInfo) {

        // The header map is replaced on every call, but the same webUserInfo object is reused.
        if (webUserInfo == null) {
            webUserInfo = new WebUserInfo();
        }

        headers = new HashMap<>();
        headers.put("remote", "true");
        headers.put("isAndroid", "true");
        headers.put("ver", UrlConfig.appVersionCode);
        headers.put("appChannel", appChannel);
        webUserInfo.setVer(UrlConfig.appVersionCode);
        webUserInfo.setRemote("true");
        webUserInfo.setIsAndroid("true");
        webUserInfo.setAppChannel(appChannel);

        // With no user passed in, the stored user_info object is used only if it is a UserInfo;
        // otherwise the headers carry no token or secret.
        if (userInfo == null) {
            // 判断是否登录用户数据
            Object storedUser = SharedPrefsHelper.getObject(this, "user_info");
            if (storedUser != null && storedUser instanceof UserInfo) {
                userInfo = (UserInfo) storedUser;
            }
        }

        if (userInfo != null) {
            // The headers take the values from getDesAccessToken and getDesTokenSecret, while the
            // page JSON takes getAccessToken and getTokenSecret.
            headers.put("token", userInfo.getDesAccessToken());
            headers.put("secret", userInfo.getDesTokenSecret());
            webUserInfo.setAccessToken(userInfo.getAccessToken());
            webUserInfo.setTokenSecret(userInfo.getTokenSecret());
        }

        webUserInfoJson = new Gson().toJson(webUserInfo);
    }

    // 非本应用页面不带登录凭证
    private Map<String, String> headersFor(String url) {
        // App pages receive the shared map itself; other pages receive a copy, so removing the
        // token and secret never changes the shared headers.
        if (DiscoveryFragment.isAppPage(url)) {
            return headers;
        }
        Map<String, String> pageHeaders = new HashMap<>(headers);
        pageHeaders.remove("token");
        pageHeaders.remove("secret");
        return pageHeaders;
    }

    @Override
    public void stopLoading() {
        // Besides the base behavior, the spinner animation is stopped and the overlay hidden; this
        // is safe to call before showLoading has ever created the animation.
        super.stopLoading();

        if (loadingAnimation != null) {
            if (loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }
        binding.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The order decides the outcome: a page-set backUrl first, then WebView history, then a
        // backPage of 1 going home, and only then the normal back behavior that closes the screen.
        if (!StringUtils.isEmpty(backUrl)) {
            // 优先按网页要求返回网页
            currentUrl = backUrl;
            loadData();
        } else if (binding.webView.canGoBack()) {
            // 返回上一页
            resetPageState(true);
            binding.webView.stopLoading();
            binding.webView.goBack();
        } else if (1 == backPage) {
            lockAndFinish();
        } else {
            binding.webView.stopLoading();
            super.onBackPressed();
        }
    }

    /**
     * 回到首页并关闭页面，同时在onPause时上锁
     */
    private void lockAndFinish() {

        // 锁屏
        lockOnPause = true;
        // lockOnPause is set before finishing, so the onPause that follows writes lock_time.
        binding.webView.stopLoading();
        ActivityNavigator.openHome(this);
        finishWithoutTransition();
    }

    /**
     * Undoes everything a page may have changed through JsInterface: the hidden top bar, the
     * disabled refresh, the menu and right buttons, and the pending back, refresh and toast
     * values.
     */
    private void resetPageState(boolean clearTitle) {

        if (clearTitle) {
            binding.topBar.tvTitle.setText("");
        }

        if (actionBarHidden) {
            actionBarHidden = false;
            binding.topBar.getRoot().setVisibility(View.VISIBLE);
        }

        binding.ptrFrame.setEnabled(true);
        binding.topBar.menuLayout.setVisibility(View.GONE);
        binding.topBar.tvRight.setVisibility(View.GONE);
        binding.topBar.extraButton.setVisibility(View.GONE);

        pullRefreshUrl = "";

        backUrl = "";

        pendingToast = "";
    }

    /**
     * Every navigation is sent through shouldOverrideUrlLoading, which always returns true, so the
     * WebView never follows a link on its own.
     */
    class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            LogUtil.log("WebBrowser", url);

            AnalyticsTracker.trackWebJump(url, currentUrl);
            // The checks run in order, so a URL containing the custom scheme goes to
            // ActivityNavigator even if it also starts with http, and a .pdf link is caught before
            // the http branch.
            if (url.contains("yzc://")) {
                ActivityNavigator.openUrlWithTitle(WebBrowser.this, url, null);
            } else if (url.startsWith("tel:")) {
                final String phone;
                try {
                    // The tel prefix is removed and spaces dropped; for example tel:123 456
                    // becomes 123456, which the dialog offers to dial.
                    phone = url.substring(4).replaceAll(" ", "");
                    final DialogPopupWindow dialog = new DialogPopupWindow(WebBrowser.this, "是否拨打" + phone);
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ActivityNavigator.dialNumber(WebBrowser.this, phone);
                        }
                    });
                    dialog.showPopupWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(".pdf") && StringUtils.isNotEmpty(UrlConfig.pdfViewerUrl)) {
                // 通过wap地址打开pdf
                ActivityNavigator.openUrl(WebBrowser.this, UrlConfig.pdfViewerUrl + "?" + url);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // A new http or https page gets a cleared title, the loading overlay and the
                // headers that fit its host, and becomes currentUrl for later refreshes and
                // analytics.
                resetPageState(true);
                showLoading();
                view.loadUrl(url, headersFor(url));
                currentUrl = url;
            } else if (url.startsWith("javascript:")) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // 无网络
            if (errorCode == ERROR_HOST_LOOKUP) {
                binding.statusView.showNoNetwork();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // 证书错误时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Written on the main thread and read by getWebUserInfo on the JavaScript bridge
            // thread, which is why pageUrl is volatile.
            pageUrl = url;

            // A new load hides any error view left by an earlier timeout or lookup failure.
            if (binding.statusView.getViewStatus() != MultipleStatusView.STATUS_CONTENT) {
                binding.statusView.showContent();
            }

            // 定时器超时
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
            timeoutTimer = new Timer();
            TimerTask timeoutTask = new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new TimeOutEvent());
                }
            };
            timeoutTimer.schedule(timeoutTask, timeoutMillis);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Finishing the page cancels the timeout, so handleTimeOut only fires for loads that
            // neither finish nor start another page within the limit.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer.purge();
                timeoutTimer = null;
            }

            // 停止下拉刷新
            if (binding.ptrFrame.isRefreshing()) {
                binding.ptrFrame.refreshComplete();
            }
            stopLoading();

            // The document title is used only while the bar title is empty, so titles set by the
            // intent or by initTopBar are kept.
            if (binding.topBar.tvTitle.getText() != null && StringUtils.isEmpty(binding.topBar.tvTitle.getText().toString())) {
                if (!StringUtils.isEmpty(view.getTitle())) {
                    // 更新标题
                    binding.topBar.tvTitle.setText(view.getTitle());
                }
            }
        }
    }

    // 加载网页时客户端
    class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    public class JsInterface {

        @JavascriptInterface
        public void showDialog() {
        }

        /**
         * 获取是否启动app通知的允许
         *
         * @return 0-允许, 1-不允许
         */
        @JavascriptInterface
        public String isNotificationEnable() {
            // Returns "1" at once while the settings dialog is shown later on the UI thread, so
            // the page does not wait for the user's choice.
            if (NotificationUtil.isNotificationEnabled(WebBrowser.this)) {
                // 允许启动通知
                return "0";
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final DialogPopupWindow dialog = new DialogPopupWindow(WebBrowser.this, "请先在设置-通知中打开通知", "取消", "设置");
                        dialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                NotificationUtil.openNotificationSettings(WebBrowser.this);
                            }
                        });
                        dialog.showPopupWindow();
                    }
                });
                return "1";
            }
        }

        @JavascriptInterface
        public void setBackUrl(String url) {
            // These setters run on the bridge thread and only store strings; the main thread reads
            // them later in onBackPressed and onRefreshBegin.
            backUrl = url;
        }

        @JavascriptInterface
        public void setPtrUrl(String url) {
            pullRefreshUrl = url;
        }

        @JavascriptInterface
        public void setPtrEnable(byte enable) {

            // Inverted flag: 0 enables pull-to-refresh and any other value disables it.
            // resetPageState enables it again on the next load.
            if (enable == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.ptrFrame.setEnabled(true);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.ptrFrame.setEnabled(false);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showToast(final String text) {
            runOnUiThread(new Runnable() {
                public void run() {
                    ToastUtil.show(WebBrowser.this, text);
                }
            });
        }

        @JavascriptInterface
        public void showToastOnResume(int type, String text) {
            // 在onResume时再展示
            toastType = type;
            // toastType and pendingToast are written here off the main thread and read in
            // onResume; resetPageState clears the text if a new load starts first.
            pendingToast = text;
        }

        @JavascriptInterface
        public void invokeHideActionBar() {
            runOnUiThread(new Runnable() {
                public void run() {
                    // The flag lets resetPageState show the bar again on the next load.
                    actionBarHidden = true;
                    binding.topBar.getRoot().setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public String getWebUserInfo() {
            // Returns an empty string when no JSON has been built yet or when the page now showing
            // is not an app page, so other pages never receive the tokens.
            return webUserInfoJson == null || !DiscoveryFragment.isAppPage(pageUrl) ? "" : webUserInfoJson;
        }

        @JavascriptInterface
        public void invokeEventStatistics(String event, String params) {
            AnalyticsTracker.trackCustomEvent(event, params);
        }

        @JavascriptInterface
        public void invokePageStatistics(String page, String subPage, String params) {
            AnalyticsTracker.trackPageViewWithProps(page, subPage, params);
        }

        @JavascriptInterface
        public int invokeGetStatusBarHeight() {
            // The status bar height is converted from pixels to dp with DensityUtil.pxToDp before
            // it is returned to the page.
            return DensityUtil.pxToDp(WebBrowser.this, StatusBarUtil.getStatusBarHeight(WebBrowser.this));
        }

        @JavascriptInterface
        public void closeWeb() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closing from the page follows the same backPage rule as the close button.
                    if (backPage == 1) {
                        lockAndFinish();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void initTopBar(final String name, final String rightName, final String rightUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (!StringUtils.isEmpty(name)) {
                        binding.topBar.tvTitle.setText(name);
                    }

                    // The right button appears only when both label and URL are given; otherwise
                    // it is hidden and its click listener removed. The menu area is shown in both
                    // cases.
                    if (StringUtils.isEmpty(rightName) || StringUtils.isEmpty(rightUrl)) {
                        binding.topBar.tvRight.setVisibility(View.GONE);
                        binding.topBar.layoutRight.setOnClickListener(null);
                    } else {
                        binding.topBar.tvRight.setText(rightName);
                        binding.topBar.tvRight.setVisibility(View.VISIBLE);
                        binding.topBar.layoutRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityNavigator.openUrl(WebBrowser.this, rightUrl);
                            }
                        });
                    }
                    binding.topBar.menuLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void invokeLoadUrl(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActivityNavigator.openUrl(WebBrowser.this, url);
                }
            });
        }

        @JavascriptInterface
        public void invokeWebLogin(final String params, final String callBackUrl) {
            // Parsed into a raw TreeMap; when parsing gives null, nothing happens and no loading
            // overlay is shown.
            final TreeMap<String, String> map = new Gson().fromJson(params, TreeMap.class);

            if (map != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                        postWebLogin(WebBrowser.this, map, callBackUrl);
                    }
                });
            }
        }

        /**
         * 打开分享面板
         *
         * @param type      1-全部平台, 3-微信, 5-指定平台
         * @param stype     分享类型
         * @param platforms 指定平台，逗号分隔，仅type为5时使用
         */
        @JavascriptInterface
        public void invokeShare(final int type, final String stype, final String platforms) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only TYPE_SHARE_CHOSEN uses platforms, split on commas; for example "a,b"
                    // gives {"a","b"}.
                    if (type == SharePopupWindow.TYPE_SHARE_CHOSEN) {
                        new SharePopupWindow(WebBrowser.this, type, stype, platforms.split(",")).showPopupWindow();
                    } else {
                        new SharePopupWindow(WebBrowser.this, type, stype).showPopupWindow();
                    }
                }
            });
        }

        @JavascriptInterface
        public String getAppLaunchTime() {
            // Returns the launch_time value saved in shared preferences as it is.
            return SharedPrefsHelper.getString(WebBrowser.this, "launch_time");
        }

        @JavascriptInterface
        public void callShowFile(final String path) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.openDocument(WebBrowser.this, path);
                }
            });
        }

    }

    private void showLoading() {

        // The drawable is loaded and bound only once; later calls reuse it.
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.spinner_loading);
            binding.loadingImage.setImageDrawable(loadingAnimation);
        }

        try {
            // Starting through post defers the start to the image view's message queue rather than
            // running it in the middle of the current call.
            binding.loadingImage.post(new Runnable() {
                @Override
                public void run() {
                    loadingAnimation.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Being a TreeMap, the request parameters stay sorted by key, including the device fields
     * added here.
     */
    private void postWebLogin(Context context, TreeMap<String, String> treeMap, final String callBackUrl) {

        // 添加用户全局参数
        treeMap.put("equipmentNo", AppUtils.getEquipmentNo(context));
        treeMap.put("appVersion", String.valueOf(UrlConfig.appVersionCode));
        treeMap.put("osType", "1");
        treeMap.put("osVersion", Build.VERSION.RELEASE);
        treeMap.put("brand", Build.BRAND);
        treeMap.put("product", Build.PRODUCT);
        treeMap.put("model", Build.MODEL);
        treeMap.put("deviceInfo", Build.DEVICE);

        // The mobile value taken from the page's parameters goes to WebLoginCallback together with
        // the callback URL that handleWebLogin opens after a successful login.
        HttpHelper.postRequestWithParams(context, UrlConfig.getNewUserLoginUrl(), treeMap,
                new WebLoginCallback(treeMap.get("mobile"), callBackUrl));
    }
}
