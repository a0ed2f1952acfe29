/*
 * Drives the home screen under Robolectric against the shared test server from AppTestBase,
 * covering tab switching, the recommend page's index content, home links and deep links, update
 * popups, server dialogs and the mask. Most tests build HomeActivity, click views, idle the main
 * looper so posted work runs, then poll with waitUntil until network answers reach the UI. Answers
 * set with server().answer apply to activities built after the call, so a test sets them before
 * building Home. The nested Events helper listens on the default EventBus so a test can wait for
 * an event that marks a request as handled.
 */
package com.syrebex.yzc.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.model.DyVersion;
import com.syrebex.yzc.model.UserTag;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.ui.auth.GDAppointListActivity;
import com.syrebex.yzc.ui.auth.GDCollectionListActivity;
import com.syrebex.yzc.ui.common.WebBrowser;
import com.syrebex.yzc.ui.more.ContactUsActivity;
import com.syrebex.yzc.ui.more.SuggestActivity;
import com.syrebex.yzc.ui.passport.LoginActivity;
import com.syrebex.yzc.ui.product.ProductDetailV2Activity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.view.MaskView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.time.Duration;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {
    /**
     * A version answer with v_code 1; tests that must not be interrupted by the update popup
     * answer /config/version with it, and the forced-update test shows it adds no popup.
     */
    private static final String SAME_VERSION = "{\"code\":1,\"redir\":0,\"msg\":\"\",\"v_code\":1,\"v_name\":\"1.0.0\"}";

    /** Home as Splash/Guide start it, once its home page has loaded. */
    private static HomeActivity startHome() {
        // setup() runs create, start and resume, so the index request is already under way when
        // polling starts; the featured-products heading appearing is the sign that the index
        // answer has been bound.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> showsText(home.getWindow().getDecorView(), "精选产品"));
        return home;
    }

    /**
     * Returns the visible home tab: the first fragment whose tag starts with "frag" and is not
     * hidden. Idling the main looper first lets a tab switch queued by a click commit its
     * transaction. Returns null when none qualifies, and callers then fail their instanceof check.
     */
    private static Fragment shown(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getTag().startsWith("frag") && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchFragmentsTreasureNeedsLoginAndBackTwiceExits() throws Exception {
        server().answer("/config/version", SAME_VERSION);
        HomeActivity home = startHome();
        assertTrue(shown(home) instanceof RecommendFragment);
        home.findViewById(R.id.id_rl_b).performClick();
        assertTrue(shown(home) instanceof ProductsFragment);
        home.findViewById(R.id.id_rl_c).performClick();
        assertTrue(shown(home) instanceof DiscoveryFragment);

        home.findViewById(R.id.id_rl_d).performClick();
        // getNextStartedActivityForResult consumes the queued start, so later checks see only
        // starts made after it.
        ShadowActivity.IntentForResult loginRequest = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), loginRequest.intent.getComponent().getClassName());
        assertEquals(100, loginRequest.requestCode);
        assertTrue(shown(home) instanceof DiscoveryFragment);
        // login() runs before the result is delivered, so Home handles RESULT_OK with a signed-in
        // user and shows the treasure tab.
        login();
        shadowOf(home).receiveResult(loginRequest.intent, Activity.RESULT_OK, null);
        assertTrue(shown(home) instanceof TreasureFragment);

        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // ShadowProcess records the kill instead of ending the JVM, which lets the test check both
        // presses.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        home.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Recreated (rotation, process death), Home keeps the chosen tab; once Home is gone, its products page's clock stops. */
    @Test
    public void recreatedHomeKeepsItsTabAndItsClockStopsWithIt() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.id_rl_b).performClick();
        assertTrue(shown(controller.get()) instanceof ProductsFragment);
        // recreate() passes saved instance state to the new activity, so the chosen products tab
        // must come back from it.
        controller.recreate();
        assertTrue(shown(controller.get()) instanceof ProductsFragment);

        // After destroy, AppConfig.serverTime must stop moving: it is read after idling, the test
        // sleeps 1.5 s of real time and idles again, and any timer still ticking would have
        // changed the value.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        long clock = AppConfig.serverTime;
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(clock, AppConfig.serverTime);
    }

    @Test
    public void homePageShowsIndexAndPullToRefreshReloads() {
        HomeActivity home = startHome();
        View root = home.getWindow().getDecorView();
        ViewFlipper notices = home.findViewById(R.id.id_vf_notice);
        RecyclerView faster = home.findViewById(R.id.rv_faster);
        RecyclerView activities = home.findViewById(R.id.rv_activitor);
        RecyclerView products = home.findViewById(R.id.id_rv_product_other);
        assertTrue(home.findViewById(R.id.layout_banner).isShown());
        assertEquals(2 + 2, ((ViewPager) ((ViewGroup) home.findViewById(R.id.id_banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(2, notices.getChildCount());
        assertTrue(showsText(notices, "关于春节假期服务安排的公告"));
        assertEquals(4, faster.getAdapter().getItemCount());
        assertTrue(showsText(faster, "联系我们"));
        assertEquals(1, activities.getAdapter().getItemCount());
        assertTrue(products.getAdapter().getItemCount() > 0);
        assertTrue(showsText(products, "示例信托-鑫安稳健1号"));

        // This refresh answer carries only isLogin and one shortcut, so after the reload the
        // shortcut list shows it and the product list, absent from the answer, is no longer shown.
        server().answer("/index", "{\"code\":1,\"redir\":0,\"msg\":\"\",\"data\":{\"isLogin\":1,\"faster\":"
                + "[{\"title\":\"新快捷\",\"linkUrl\":\"yzc://jp/dial\"}]}}");
        PtrFrameLayout refresh = home.findViewById(R.id.id_pcfl_recommend);
        refresh.autoRefresh();
        // Advancing the looper clock 600 ms runs the delayed work autoRefresh posts so the request
        // starts; waitUntil then covers the network round trip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> showsText(root, "新快捷"));
        assertFalse(products.isShown());
        // A further 300 ms lets the refresh header finish closing before isRefreshing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void loggedInHomeFetchesUserTagsAndFailedIndexShowsCachedPage() throws Exception {
        login();
        // Events is created before the activity so it is registered when the event is posted.
        Events events = new Events();
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> events.got(UserTag.class));
        RecyclerView products = first.get().findViewById(R.id.id_rv_product_other);
        assertTrue(showsText(products, "示例信托-鑫安稳健1号"));
        assertFalse(showsText(products, "登录可见"));
        // The first Home is destroyed before the second starts; the second gets the unparseable
        // index answer "down" yet still shows shortcuts and products, which can only come from
        // what the first load stored.
        first.pause().stop().destroy();

        server().answer("/index", "down");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> showsText(home.findViewById(R.id.rv_faster), "联系我们"));
        assertTrue(showsText(home.findViewById(R.id.id_rv_product_other), "示例信托-鑫安稳健1号"));
    }

    @Test
    public void refreshedNoticeReplacesTheSingleOldOne() {
        String host = host();
        server().answer("/index", "{\"code\":1,\"data\":{\"isLogin\":1,\"infoList\":[{\"id\":8,\"title\":\"旧公告\",\"url\":\"" + host + "/h5/old\"}]}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewFlipper notices = home.findViewById(R.id.id_vf_notice);
        waitUntil(() -> showsText(notices, "旧公告"));

        server().answer("/index", "{\"code\":1,\"data\":{\"isLogin\":1,\"infoList\":[{\"id\":9,\"title\":\"新公告\",\"url\":\"" + host + "/h5/notice\"}]}}");
        ((PtrFrameLayout) home.findViewById(R.id.id_pcfl_recommend)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> showsText(notices, "新公告"));
        assertEquals(1, notices.getChildCount());
        home.findViewById(R.id.id_rl_notice).performClick();
        assertEquals(host + "/h5/notice", startedUrl(home, WebBrowser.class));
    }

    @Test
    public void homeLinksOpenPagesAndRoutesCloseNoticeAndProductBlock() {
        server().answer("/config/version", SAME_VERSION);
        HomeActivity home = startHome();
        // Page URLs in the default answers are built on the server's base URL without its /api
        // segment.
        String host = server().baseUrl().replace("/api", "");
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.id_banner)).getChildAt(0);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            opened.add(intent.getComponent().getShortClassName() + " " + (intent.hasExtra("url")
                    ? intent.getStringExtra("title") + " " + intent.getStringExtra("url") : intent.getIntExtra("productId", 0)));
        }
        assertTrue(opened.contains(".ui.common.WebBrowser 新春专享 " + host + "/h5/spring"));
        assertTrue(opened.contains(".ui.product.ProductDetailV2Activity 101"));

        RecyclerView faster = home.findViewById(R.id.rv_faster);
        // Shortcut positions 2 and 3 route to the contact screen and the about page; for the
        // contact screen the returned URL is not needed.
        faster.getChildAt(2).performClick();
        startedUrl(home, ContactUsActivity.class);
        faster.getChildAt(3).performClick();
        assertEquals(host + "/h5/about", startedUrl(home, WebBrowser.class));
        ((RecyclerView) home.findViewById(R.id.rv_activitor)).getChildAt(0).findViewById(R.id.id_iv_huodong).performClick();
        assertEquals(host + "/h5/invite", startedUrl(home, WebBrowser.class));
        home.findViewById(R.id.id_rl_notice).performClick();
        assertEquals(host + "/h5/notice", startedUrl(home, WebBrowser.class));

        // Closing the notice hides the bar and stores the notice id, 7 in the default answer,
        // under info_id in shared preferences.
        home.findViewById(R.id.id_ll_close).performClick();
        assertFalse(home.findViewById(R.id.id_rl_notice).isShown());
        assertEquals(7, SharedPrefsHelper.getInt(home, "info_id"));

        // The label's parent is the clickable row; clicking it switches to the products tab.
        View more = findText(home.getWindow().getDecorView(), "更多");
        ((View) more.getParent()).performClick();
        assertTrue(shown(home) instanceof ProductsFragment);
    }

    @Test
    public void hotlineIconDialsServiceNumber() {
        HomeActivity home = startHome();
        home.findViewById(R.id.iv_kf).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline icon only fills the dialer with the number; it starts no call.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void deepLinksRouteToTheirScreens() throws Exception {
        server().answer("/config/version", SAME_VERSION);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitUntil(() -> showsText(home.getWindow().getDecorView(), "精选产品"));
        // A goods link starts Home again; relaunch hands that start back to the controller, and
        // the same instance must come back showing the products tab with mainId 1 and subId 11
        // taken from the link path.
        ActivityNavigator.openLink(home, "yzc://jp/goods/1/11", "", 0);
        HomeActivity seen = relaunch(controller);
        assertEquals(home, seen);
        Fragment products = shown(seen);
        assertTrue(products instanceof ProductsFragment);
        assertEquals(1, products.getArguments().getInt("mainId"));
        assertEquals(11, products.getArguments().getInt("subId"));

        // detail_101_1001 is split into productId 101 and yieldId 1001.
        ActivityNavigator.openLink(home, "yzc://jp/product/detail_101_1001", "", 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailV2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("productId", 0));
        assertEquals(1001, detail.getIntExtra("yieldId", 0));
        ActivityNavigator.openLink(home, "yzc://jp/onlineservice", "", 0);
        // The test device has no QQ client, so the online-service link only toasts.
        assertEquals("您的手机暂未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        ActivityNavigator.openLink(home, "yzc://jp/dial", "", 0);
        assertEquals("tel:4000000000", shadowOf(home).getNextStartedActivity().getDataString());
        ActivityNavigator.openLink(home, "yzc://jp/my/appointment", "", 0);
        startedUrl(home, GDAppointListActivity.class);
        ActivityNavigator.openLink(home, "yzc://jp/my/collection", "", 0);
        startedUrl(home, GDCollectionListActivity.class);
        ActivityNavigator.openLink(home, "yzc://jp/contact", "", 0);
        startedUrl(home, ContactUsActivity.class);
        ActivityNavigator.openLink(home, "yzc://jp/suggest", "", 0);
        // Unlike the other screens, suggest is started for a result, with request code 13.
        ShadowActivity.IntentForResult suggest = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SuggestActivity.class.getName(), suggest.intent.getComponent().getClassName());
        assertEquals(13, suggest.requestCode);
    }

    @Test
    public void newerVersionShowsUpdateThatDownloadsAndInstallsApk() throws Exception {
        HomeActivity home = startHome();
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        View popup = latestPopup().getContentView();
        assertTrue(showsText(popup, "1. 产品列表支持更多筛选\n2. 修复已知问题"));
        assertTrue(popup.findViewById(R.id.close_button).isShown());

        popup.findViewById(R.id.update_button).performClick();
        assertEquals(1002, shadowOf(home).getLastRequestedPermission().requestCode);
        // Drops the start the update tap queued, so the install intent is the next one read after
        // the download.
        shadowOf(home).getNextStartedActivity();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(1002, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved under the offered version's name in the app's external files dir
        // and must open as a zip archive.
        File apk = new File(home.getExternalFilesDir(null), "1.1.0.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("README.txt"));
        }
        assertTrue(showsText(popup, "立即安装"));
    }

    @Test
    public void forcedUpdateHidesCloseAndEqualVersionShowsNothing() {
        server().answer("/config/version", "{\"code\":1,\"v_code\":2,\"v_name\":\"1.1.0\",\"content\":\"必须更新\",\"isForce\":0}");
        HomeActivity home = startHome();
        waitUntil(() -> latestPopup() != null);
        assertTrue(showsText(latestPopup().getContentView(), "必须更新"));
        assertEquals(View.INVISIBLE, latestPopup().getContentView().findViewById(R.id.close_button).getVisibility());
        home.onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());

        // A second Home with the equal-version answer must add no popup, so the latest popup stays
        // the forced one. Waiting for DyVersion makes sure the version answer was handled before
        // the check.
        server().answer("/config/version", SAME_VERSION);
        Events events = new Events();
        PopupWindow forced = latestPopup();
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> events.got(DyVersion.class));
        assertEquals(forced, latestPopup());
    }

    @Test
    public void serverDialogMaskAndErrorMessage() {
        String host = server().baseUrl().replace("/api", "");
        server().answer("/config/version", "{\"code\":1,\"redir\":2,\"msg\":\"\",\"data\":{\"dialogModel\":{\"title\":\"服务提示\","
                + "\"content\":\"春节期间打款顺延\",\"btnLeftTxt\":\"查看公告\",\"btnLeftUrlApp\":\"" + host + "/h5/notice\","
                + "\"btnRightTxt\":\"联系我们\",\"btnRightUrlApp\":\"yzc://jp/contact\"}}}");
        server().answer("/index", "{\"code\":1,\"redir\":0,\"msg\":\"\",\"data\":{\"isLogin\":1,\"mask\":{\"id\":5,"
                + "\"picUrl\":\"" + host + "/files/mask.jpg\",\"linkUrl\":\"" + host + "/h5/spring\"}}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> latestPopup() != null && ShadowDialog.getLatestDialog() != null);

        View dialog = latestPopup().getContentView();
        assertTrue(showsText(dialog, "春节期间打款顺延"));
        dialog.findViewById(R.id.btn_right).performClick();
        startedUrl(home, ContactUsActivity.class);
        dialog.findViewById(R.id.btn_left).performClick();
        assertEquals(host + "/h5/notice", startedUrl(home, WebBrowser.class));

        Dialog mask = ShadowDialog.getLatestDialog();
        assertTrue(mask instanceof MaskView && mask.isShowing());
        ((ViewGroup) ((ViewGroup) mask.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(host + "/h5/spring", startedUrl(home, WebBrowser.class));

        // An index answer with code 500 shows its msg as a toast once a refresh reloads it.
        server().answer("/index", "{\"code\":500,\"redir\":0,\"msg\":\"系统维护中\"}");
        ((PtrFrameLayout) home.findViewById(R.id.id_pcfl_recommend)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> "系统维护中".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Every event the app posts, as its screens receive them. */
    public static class Events {
        /**
         * Copy-on-write because posts may add from other threads while got iterates on the test
         * thread.
         */
        private final List<Object> events = new CopyOnWriteArrayList<>();

        Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(Object event) {
            events.add(event);
        }

        /**
         * True once any received event is an instance of type, subclasses included.
         */
        boolean got(Class<?> type) {
            for (Object e : events) {
                if (type.isInstance(e)) {
                    return true;
                }
            }
            return false;
        }
    }
}
