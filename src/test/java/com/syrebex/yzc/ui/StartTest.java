/*
 * Checks the launch sequence SplashActivity drives against ApiServer: privacy consent, the advert,
 * the guide and Home. Consent is kept in the is_private_agree flag and the last seen version in
 * app_version. Together with the server's advert, or a cached one, these decide whether the popup
 * shows, which screen follows and after how long. Each test builds Splash and polls for its next
 * started intent, since the decision arrives only after network replies and timers run on the main
 * looper.
 */
package com.syrebex.yzc.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.Advert;
import com.syrebex.yzc.ui.common.WebBrowser;
import com.syrebex.yzc.ui.main.HomeActivity;
import com.syrebex.yzc.util.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsPrivacyPopupThenGuideThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The popup only appears after startup work, and by then the app init from the server is
        // already stored.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        assertNotNull(SharedPrefsHelper.getAppInit(splash));

        latestPopup().getContentView().findViewById(R.id.btn_agree).performClick();
        // Agreeing stores the flag at once, before Splash starts anything.
        assertTrue(SharedPrefsHelper.getBoolean(splash, "is_private_agree", false));
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        // No app_version is stored yet, which counts as a new version, so Splash goes to the guide
        // rather than Home.
        GuideActivity guide = follow(splash, GuideActivity.class);
        guide.findViewById(R.id.id_iv_jump).performClick();
        HomeActivity home = follow(guide, HomeActivity.class);
        // Leaving the guide records the current version, "1" in this build.
        assertEquals("1", SharedPrefsHelper.getString(home, "app_version"));
    }

    /** J1: the advert's picture shows, with no skip while isRedirect is 1; a tap opens its link; else the app goes on after remainTime. */
    @Test
    public void splashAdvertShowsOpensItsLinkOrMovesOnAfterRemainTime() {
        // Consent is preset so the advert path runs without the popup.
        SharedPrefsHelper.putBoolean(context(), "is_private_agree", true);
        ActivityController<SplashActivity> tapped = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = tapped.get();
        ImageView picture = splash.findViewById(R.id.splash_image);
        // The picture loads asynchronously from the advert's URL, so the test waits for a
        // drawable.
        waitUntil(() -> picture.getDrawable() != null);
        assertEquals(View.GONE, splash.findViewById(R.id.skip_button).getVisibility());
        picture.performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebBrowser.class.getName(), web.getComponent().getClassName());
        assertEquals(host() + "/h5/spring", web.getStringExtra("url"));
        // Opening the link also finishes Splash; destroying the controller ends that instance
        // before the timed run starts.
        assertTrue(splash.isFinishing());
        tapped.destroy();

        // The clock starts before setup because the advert's wait is counted from creation.
        long start = System.currentTimeMillis();
        SplashActivity waited = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(waited).peekNextStartedActivity() != null);
        // Left untouched, Splash goes on only after the advert's remainTime, which is at least
        // 3000 ms for the server's advert.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        // app_version was never stored, so the timed path also leads to the guide.
        follow(waited, GuideActivity.class);
    }

    /** J2: Cancel on the privacy popup closes the app. */
    @Test
    public void cancellingThePrivacyPopupKillsTheApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().getContentView().findViewById(R.id.btn_cancel).performClick();
        // The shadow records the kill instead of ending the test process, and the consent flag
        // stays false.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(SharedPrefsHelper.getBoolean(context(), "is_private_agree", false));
    }

    /** J3 and J56: an older stored version leads to the four guide pages; enter goes Home, which applies the stored init. */
    @Test
    public void guideShowsFourPagesThenEnterGoesHomeWhichAppliesTheStoredInit() {
        SharedPrefsHelper.putBoolean(context(), "is_private_agree", true);
        // "0" is older than the app's version code, so Splash must choose the guide.
        SharedPrefsHelper.putString(context(), "app_version", "0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The init fetched during Splash is stored before Splash starts its next screen.
        assertEquals(host() + "/h5/about", SharedPrefsHelper.getAppInit(splash).getAboutUsUrl());

        GuideActivity guide = follow(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.id_vp_guide);
        // Four pages; the enter button stays hidden until the last page, index 3, becomes current.
        assertEquals(4, pager.getAdapter().getCount());
        View enter = guide.findViewById(R.id.id_rl_btn);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        follow(guide, HomeActivity.class);
        // UrlConfig's static URLs are filled from the stored init only once Home starts.
        assertEquals(host() + "/h5/about", UrlConfig.aboutUsUrl);
        assertEquals(host() + "/h5/pdf", UrlConfig.pdfViewerUrl);
        assertEquals(host() + "/h5/discover", UrlConfig.discoverHomeUrl);
    }

    /** Server down: the first run still asks for consent; with no cached advert the app goes on after one second; a cached one shows, and its skip goes on at once, once. */
    @Test
    public void serverDownFallsBackToOneSecondOrTheCachedAdvert() {
        // Every request fails from here to the end of the test.
        server().stop();
        // first run: the privacy popup shows all the same, and agreeing goes on
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().getContentView().findViewById(R.id.btn_agree).performClick();
        waitUntil(() -> shadowOf(first.get()).peekNextStartedActivity() != null);
        // No app_version was stored, so even without the server the first run leads to the guide.
        follow(first.get(), GuideActivity.class);
        first.destroy();

        ActivityController<SplashActivity> plain = Robolectric.buildActivity(SplashActivity.class);
        long start = System.currentTimeMillis();
        plain.setup();
        waitUntil(() -> shadowOf(plain.get()).peekNextStartedActivity() != null);
        // With no reply and no cached advert, Splash waits the one-second fallback.
        assertTrue(System.currentTimeMillis() - start >= 1000);
        follow(plain.get(), GuideActivity.class);
        plain.destroy();

        Advert cached = new Advert();
        cached.setId(2);
        cached.setPicUrl(host() + "/files/advert-1.jpg");
        cached.setRemainTime((byte) 1);
        // An advert cached under "advert" with remainTime 1 is used when the server cannot be
        // reached.
        SharedPrefsHelper.putObject(context(), "advert", cached);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.skip_button);
        waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        // Until skip is tapped nothing has been started, so the skip button rather than a timer
        // leads to the guide.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        skip.performClick();
        follow(splash, GuideActivity.class);
        // Both failed requests fell back to the advert; its timer must not start the guide again.
        long end = System.currentTimeMillis() + 1500;
        // Running the looper for 1.5 s covers the cached advert's 1 s remainTime, so any timer
        // still left would have fired and started a second intent.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
