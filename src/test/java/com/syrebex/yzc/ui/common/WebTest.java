/*
 * Robolectric tests for the Discovery tab's web page in HomeActivity and for the WebBrowser
 * activity. The test plays the web page itself. It calls the WebViewClient callbacks and the
 * yzcJsApi bridge object directly, then checks ShadowWebView for the last URL loaded and the extra
 * headers sent. home() must come first whenever a test relies on UrlConfig's web addresses,
 * because HomeActivity sets them when it starts. Login headers and getWebUserInfo depend on the
 * page's host. Pages on the app's host get the token or secret, other hosts get none, and login
 * and logout events on EventBus make the Discovery page reload.
 */
package com.syrebex.yzc.ui.common;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.eventbus.LogoutEvent;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.ui.main.DiscoveryFragment;
import com.syrebex.yzc.ui.main.HomeActivity;
import com.syrebex.yzc.ui.more.ContactUsActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


import java.lang.reflect.Proxy;

import cn.sharesdk.onekeyshare.OnekeyShare;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Discovery tab and WebBrowser; the test plays the page: it calls the bridge and the WebViewClient. */
public class WebTest extends AppTestBase {

    /** Home once its AppInit has set the web addresses. */
    private static ActivityController<HomeActivity> home() {
        // HomeActivity fills in the UrlConfig addresses while starting. The Discovery address
        // matching host() plus /h5/discover shows that step has run.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> (host() + "/h5/discover").equals(UrlConfig.discoverHomeUrl));
        return home;
    }

    private static WebView discoveryWeb(HomeActivity home) {
        // id_rl_c is the Discovery tab. Idling lets the fragment be added so that
        // findFragmentByTag finds it.
        home.findViewById(R.id.id_rl_c).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag("fragDiscovery").getView().findViewById(R.id.id_wv_content);
    }

    /** Opens a page in WebBrowser as the app's links do. */
    private static ActivityController<WebBrowser> browser(String url, String title, int backPage) {
        // A plain Activity starts the browser through ActivityNavigator. Its captured intent then
        // builds WebBrowser, so the browser gets the same extras a real link would give it.
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityNavigator.openLink(from, url, title, backPage);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebBrowser.class, intent).setup();
    }

    private static String popupText() {
        // Returns null when no popup is showing. Otherwise it returns the text of the popup's
        // tv_content.
        return latestPopup() != null && latestPopup().isShowing()
                ? ((android.widget.TextView) latestPopup().getContentView().findViewById(R.id.tv_content)).getText().toString() : null;
    }

    @Test
    public void discoveryLoadsItsPageWithTokenOnlyForItsHostAndReloadsOnLoginAndLogout() throws Exception {
        HomeActivity home = home().get();
        WebView webView = discoveryWeb(home);
        ShadowWebView web = shadowOf(webView);
        String page = host() + "/h5/discover";
        // While logged out the page loads with an isAndroid header and no token.
        assertEquals(page, web.getLastLoadedUrl());
        assertEquals("true", web.getLastAdditionalHttpHeaders().get("isAndroid"));
        assertFalse(web.getLastAdditionalHttpHeaders().containsKey("token"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        UserInfo user = login();
        // Posting the UserInfo reloads the same page, this time with the user's encrypted access
        // token in the token header.
        EventBus.getDefault().post(user); // as the login screen does
        assertEquals(page, web.getLastLoadedUrl());
        assertEquals(user.getDesAccessToken(), web.getLastAdditionalHttpHeaders().get("token"));
        WebViewClient client = web.getWebViewClient();
        // onPageStarted records the page's host. getWebUserInfo then includes the access token
        // only because this page is on the app's host.
        client.onPageStarted(webView, page, null);
        DiscoveryFragment.JsBridge js = (DiscoveryFragment.JsBridge) web.getJavascriptInterface("yzcJsApi");
        assertTrue(js.getWebUserInfo().contains(user.getAccessToken()));

        // A logout event reloads the page without the token and removes the user info from the
        // bridge. The login event afterwards restores it for the rest of the test.
        EventBus.getDefault().post(new LogoutEvent(0, 1)); // as the logout answer does
        assertFalse(web.getLastAdditionalHttpHeaders().containsKey("token"));
        assertFalse(js.getWebUserInfo().contains(user.getAccessToken()));
        EventBus.getDefault().post(user);

        // pull-to-refresh goes to the page's refresh address; another host gets no login
        PtrFrameLayout refresh = home.findViewById(R.id.id_pcfl_content);
        // The page sets the address that pull-to-refresh loads.
        js.setPtrUrl("http://other.example/news");
        refresh.autoRefresh();
        assertEquals("http://other.example/news", web.getLastLoadedUrl());
        assertFalse(web.getLastAdditionalHttpHeaders().containsKey("token"));
        client.onPageStarted(webView, "http://other.example/news", null);
        // For a page on another host, getWebUserInfo returns an empty string.
        assertEquals("", js.getWebUserInfo());
        // The flag works inverted: 1 turns pull-to-refresh off and 0 turns it back on.
        js.setPtrEnable((byte) 1);
        assertFalse(refresh.isEnabled());
        js.setPtrEnable((byte) 0);
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void discoveryLinksAndBridge() {
        HomeActivity home = home().get();
        WebView webView = discoveryWeb(home);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        DiscoveryFragment.JsBridge js = (DiscoveryFragment.JsBridge) shadowOf(webView).getJavascriptInterface("yzcJsApi");

        // A link to the app's host opens in a new WebBrowser instead of the tab's own web view.
        client.shouldOverrideUrlLoading(webView, host() + "/h5/spring");
        assertEquals(host() + "/h5/spring", startedUrl(home, WebBrowser.class));
        // A PDF link is wrapped in the app's viewer page, as host + /h5/pdf? followed by the
        // file's full URL.
        client.shouldOverrideUrlLoading(webView, host() + "/files/guide.pdf");
        assertEquals(host() + "/h5/pdf?" + host() + "/files/guide.pdf", startedUrl(home, WebBrowser.class));
        // current WebViews hand a tapped link over as a request
        client.shouldOverrideUrlLoading(webView, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse("tel:400 000 0000")));
        // The dial prompt strips spaces, so tel:400 000 0000 becomes 4000000000. Confirming starts
        // an intent with the stripped tel: URI.
        assertEquals("是否拨打4000000000", popupText());
        latestPopup().getContentView().findViewById(R.id.btn_right).performClick();
        assertEquals("tel:4000000000", shadowOf(home).getNextStartedActivity().getDataString());

        js.invokeLoadUrl("yzc://jp/contact");
        assertEquals(ContactUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        js.showToast("已领取");
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        // The bridge reports the launch time that SharedPrefsHelper stores under launch_time.
        assertEquals(SharedPrefsHelper.getString(home, "launch_time"), js.getAppLaunchTime());
        assertTrue(js.invokeGetStatusBarHeight() > 0);
        js.invokeEventStatistics("click_news", "{\"id\":\"7\"}");
        // The value works inverted: 0 means notifications are on. Once they are off it returns 1
        // and also shows a popup asking the user to turn them on.
        assertEquals("0", js.isNotificationEnable());
        shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertEquals("1", js.isNotificationEnable());
        assertEquals("请先在设置-通知中打开通知", popupText());
    }

    @Test
    public void browserOpensUrlOrContentWithTitleAndGoesHomeFromBackPage1() {
        String url = host() + "/h5/spring";
        // backPage 1 changes the back button so that it goes to the home screen.
        WebBrowser browser = browser(url, "新春专享", 1).get();
        ShadowWebView web = shadowOf((WebView) browser.findViewById(R.id.id_wv_content));
        assertTrue(showsText(browser.getWindow().getDecorView(), "新春专享"));
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("1", web.getLastAdditionalHttpHeaders().get("ver"));
        // Back starts HomeActivity and finishes the browser.
        browser.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());

        Activity from = Robolectric.setupActivity(Activity.class);
        // With no URL and HTML content, the browser loads the content with loadDataWithBaseURL and
        // shows the given title.
        ActivityNavigator.openWebPage(from, "用户协议", null, "<p>协议正文</p>", 0);
        WebBrowser content = Robolectric.buildActivity(WebBrowser.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertTrue(showsText(content.getWindow().getDecorView(), "用户协议"));
        assertEquals("<p>协议正文</p>", shadowOf((WebView) content.findViewById(R.id.id_wv_content)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void browserHandlesTelPdfAppAndWebLinks() throws Exception {
        UserInfo user = login();
        // The PDF viewer address and the app's host come from UrlConfig, which only HomeActivity's
        // start fills in.
        home(); // sets the pdf viewer and the app's page address
        WebBrowser browser = browser(host() + "/h5/spring", "", 0).get();
        WebView webView = browser.findViewById(R.id.id_wv_content);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Only spaces are stripped, so tel:400-000 0000 becomes 400-0000000 and the dash stays.
        // Confirming starts ACTION_DIAL.
        client.shouldOverrideUrlLoading(webView, "tel:400-000 0000");
        assertEquals("是否拨打400-0000000", popupText());
        latestPopup().getContentView().findViewById(R.id.btn_right).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(browser).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(webView, host() + "/files/guide.pdf");
        assertEquals(host() + "/h5/pdf?" + host() + "/files/guide.pdf", startedUrl(browser, WebBrowser.class));
        client.shouldOverrideUrlLoading(webView, "yzc://jp/contact");
        assertEquals(ContactUsActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        // In the browser, a link to the app's host loads in the same web view, with the remote
        // flag and the encrypted token secret as headers.
        client.shouldOverrideUrlLoading(webView, host() + "/h5/invite");
        assertEquals(host() + "/h5/invite", shadowOf(webView).getLastLoadedUrl());
        assertEquals("true", shadowOf(webView).getLastAdditionalHttpHeaders().get("remote"));
        assertEquals(user.getDesTokenSecret(), shadowOf(webView).getLastAdditionalHttpHeaders().get("secret"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        // another site, linked or opened, gets no login
        client.shouldOverrideUrlLoading(webView, "https://other.example/news");
        assertEquals("https://other.example/news", shadowOf(webView).getLastLoadedUrl());
        assertFalse(shadowOf(webView).getLastAdditionalHttpHeaders().containsKey("token"));
        WebView other = browser("https://other.example/", "", 0).get().findViewById(R.id.id_wv_content);
        assertFalse(shadowOf(other).getLastAdditionalHttpHeaders().containsKey("secret"));
    }

    @Test
    public void browserBridgeMethods() throws Exception {
        UserInfo user = login();
        home(); // sets the app's page address
        ActivityController<WebBrowser> controller = browser(host() + "/h5/spring", "", 0);
        WebBrowser browser = controller.get();
        WebView webView = browser.findViewById(R.id.id_wv_content);
        ShadowWebView web = shadowOf(webView);
        WebBrowser.JsInterface js = (WebBrowser.JsInterface) web.getJavascriptInterface("yzcJsApi");
        View topBar = browser.findViewById(R.id.tv_title);

        // The user info goes to the page only while the started page is on the app's host. After
        // another host starts, it is an empty string.
        web.getWebViewClient().onPageStarted(webView, host() + "/h5/spring", null);
        assertTrue(js.getWebUserInfo().contains(user.getAccessToken()));
        web.getWebViewClient().onPageStarted(webView, "https://other.example/news", null);
        assertEquals("", js.getWebUserInfo());
        assertEquals(SharedPrefsHelper.getString(browser, "launch_time"), js.getAppLaunchTime());
        assertEquals("0", js.isNotificationEnable());
        // The statistics calls are only checked for returning without throwing.
        js.invokeEventStatistics("click_buy", "{\"pid\":\"101\"}");
        js.invokePageStatistics("page_spring", "page_home", "{\"from\":\"banner\"}");
        js.showToast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // The arguments are the title, the right button's text and the link that the right button
        // opens.
        js.initTopBar("活动规则", "分享", "yzc://jp/contact");
        assertTrue(showsText(browser.getWindow().getDecorView(), "活动规则"));
        assertTrue(showsText(browser.getWindow().getDecorView(), "分享"));
        browser.findViewById(R.id.layout_right).performClick();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        // Hiding the action bar hides the title view, which topBar refers to.
        js.invokeHideActionBar();
        assertFalse(topBar.isShown());

        // With a back URL set, back loads that URL in place instead of leaving the page, and the
        // action bar shows again.
        js.setBackUrl(host() + "/h5/invite");
        browser.onBackPressed();
        assertEquals(host() + "/h5/invite", web.getLastLoadedUrl());
        assertTrue(topBar.isShown());

        // Pull-to-refresh loads the address the page set, not the current page.
        js.setPtrUrl(host() + "/h5/about");
        PtrFrameLayout refresh = browser.findViewById(R.id.id_pcfl_content);
        refresh.autoRefresh();
        assertEquals(host() + "/h5/about", web.getLastLoadedUrl());
        js.setPtrEnable((byte) 1);
        assertFalse(refresh.isEnabled());

        // The message waits for the next resume. Type 1 shows it in a popup, and type 0 shows it
        // as a toast.
        js.showToastOnResume(1, "预约成功");
        controller.pause().resume();
        assertEquals("预约成功", popupText());
        js.showToastOnResume(0, "已提交");
        controller.pause().resume();
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());

        // invokeLoadUrl opens the URL in a new WebBrowser. closeWeb finishes the current one.
        js.invokeLoadUrl(host() + "/h5/about");
        assertEquals(host() + "/h5/about", startedUrl(browser, WebBrowser.class));
        js.closeWeb();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void pageShareOpensTheSheetSharesAndTellsThePage() {
        ActivityController<WebBrowser> controller = browser(host() + "/h5/invite", "", 0);
        WebBrowser browser = controller.get();
        ShadowWebView web = shadowOf((WebView) browser.findViewById(R.id.id_wv_content));
        WebBrowser.JsInterface js = (WebBrowser.JsInterface) web.getJavascriptInterface("yzcJsApi");
        // The last shared object is saved so that a new share can be spotted by identity.
        Object before = OnekeyShare.getLastShared();
        // The second argument is echoed back to the page as shareComplete('3'), but only after the
        // app resumes.
        js.invokeShare(1, "3", "");
        click(latestPopup().getContentView(), "微信好友");
        waitUntil(() -> OnekeyShare.getLastShared() != before);
        // The shared link is the app's about page, and the page's own URL stays as it is until the
        // resume.
        assertEquals(host() + "/h5/about", OnekeyShare.getLastShared().get("url"));
        assertEquals(host() + "/h5/invite", web.getLastLoadedUrl());
        controller.pause().resume(); // back from the share app
        assertEquals("javascript:shareComplete('3')", web.getLastLoadedUrl());

        // Copying the link puts it on the clipboard, and the page is told straight away, without
        // waiting for a resume.
        js.invokeShare(1, "1", "");
        click(latestPopup().getContentView(), "复制链接");
        waitUntil(() -> "链接复制成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(host() + "/h5/about", ((ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("javascript:shareComplete('1')", web.getLastLoadedUrl());

        // The QR choice reports completion and shows a popup whose qr_image has a drawable once
        // loaded.
        js.invokeShare(1, "2", "");
        click(latestPopup().getContentView(), "二维码");
        waitUntil(() -> "javascript:shareComplete('2')".equals(web.getLastLoadedUrl()) && latestPopup().getContentView().findViewById(R.id.qr_image) != null
                && ((ImageView) latestPopup().getContentView().findViewById(R.id.qr_image)).getDrawable() != null);

        // The third argument limits the sheet to the listed channels. The first channel, the one
        // tapped above, is left out.
        js.invokeShare(5, "2", "2,3,4");
        shadowOf(Looper.getMainLooper()).idle();
        View chosen = latestPopup().getContentView();
        assertTrue(showsText(chosen, "微信朋友圈") && showsText(chosen, "QQ好友") && showsText(chosen, "新浪微博"));
        assertFalse(showsText(chosen, "微信好友"));
    }

    @Test
    public void webLoginPostsNewUserLoginSavesItAndOpensCallback() throws Exception {
        // home() sets the app's page address, which the login callback and the host check use.
        home(); // sets the app's page address
        WebBrowser browser = browser(host() + "/h5/invite", "", 0).get();
        WebView webView = browser.findViewById(R.id.id_wv_content);
        ShadowWebView web = shadowOf(webView);
        // The page must be on the app's host so that getWebUserInfo can return the new login.
        web.getWebViewClient().onPageStarted(webView, host() + "/h5/invite", null);
        WebBrowser.JsInterface js = (WebBrowser.JsInterface) web.getJavascriptInterface("yzcJsApi");
        // the page has asked for the SMS code itself
        new OkHttpClient().newCall(new Request.Builder().url(server().baseUrl() + "/getcode")
                .post(new FormBody.Builder().add("mobile", MOBILE).add("type", "3").build()).build()).execute().close();

        // The page passes the mobile and SMS code as JSON, along with the URL to open after login.
        js.invokeWebLogin("{\"mobile\":\"" + MOBILE + "\",\"code\":\"" + server().lastCode(MOBILE) + "\"}", host() + "/h5/spring");
        // The login is saved asynchronously in SharedPrefsHelper under user_info.
        waitUntil(() -> SharedPrefsHelper.getObject(browser, "user_info") != null);
        UserInfo saved = (UserInfo) SharedPrefsHelper.getObject(browser, "user_info");
        assertEquals(MOBILE, saved.getMobile());
        assertTrue(js.getWebUserInfo().contains(saved.getAccessToken()));
        // After saving, the callback URL opens in a new WebBrowser.
        assertEquals(host() + "/h5/spring", startedUrl(browser, WebBrowser.class));
    }

    @Test
    public void aboutUsOpensFromHomeBottomAndMyTab() throws Exception {
        login();
        HomeActivity home = home().get();
        // The bottom area of the home screen opens the about page.
        home.findViewById(R.id.id_ll_bottom).performClick();
        assertEquals(host() + "/h5/about", startedUrl(home, WebBrowser.class));

        // id_rl_d is the My tab. Its shortcut list fills only after loading, so the test waits for
        // a first child.
        home.findViewById(R.id.id_rl_d).performClick();
        waitUntil(() -> home.findViewById(R.id.faster_list) != null && ((RecyclerView) home.findViewById(R.id.faster_list)).getChildCount() > 0);
        RecyclerView faster = home.findViewById(R.id.faster_list);
        assertTrue(showsText(faster.getChildAt(0), "关于我们"));
        faster.getChildAt(0).performClick();
        assertEquals(host() + "/h5/about", startedUrl(home, WebBrowser.class));
    }

    @Test
    public void shownFileOpensInAViewerOrAsksForOne() throws Exception {
        WebBrowser browser = browser(host() + "/h5/spring", "", 0).get();
        WebBrowser.JsInterface js = (WebBrowser.JsInterface) shadowOf((WebView) browser.findViewById(R.id.id_wv_content))
                .getJavascriptInterface("yzcJsApi");
        // With activity checking on, starting an intent that nothing can handle fails, so the app
        // takes its no-viewer path.
        shadowOf(browser.getApplication()).checkActivities(true);

        // With no PDF app installed, the app shows a toast asking for one.
        js.callShowFile(host() + "/files/report.pdf");
        waitUntil(() -> "请安装可以浏览此文件的应用".equals(ShadowToast.getTextOfLatestToast()));

        // An activity that handles ACTION_VIEW for application/pdf is registered, so that the
        // intent now resolves.
        ComponentName viewer = new ComponentName("com.example.reader", "com.example.reader.View");
        shadowOf(browser.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(browser.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        js.callShowFile(host() + "/files/report.pdf");
        // The file is opened asynchronously, so the test waits for the started intent. It must be
        // a view intent typed as PDF for the same file.
        waitUntil(() -> shadowOf(browser).peekNextStartedActivity() != null);
        Intent open = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertTrue(open.getDataString().endsWith("report.pdf"));
    }
}
