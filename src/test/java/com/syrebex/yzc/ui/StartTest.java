package com.syrebex.yzc.ui;

import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.ui.main.HomeActivity;
import com.syrebex.yzc.util.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsPrivacyPopupThenGuideThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        assertNotNull(SharedPrefsHelper.getAppInit(splash));

        latestPopup().getContentView().findViewById(R.id.btn_agree).performClick();
        assertTrue(SharedPrefsHelper.getBoolean2(splash, "is_private_agree", false));
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        GuideActivity guide = follow(splash, GuideActivity.class);
        guide.findViewById(R.id.id_iv_jump).performClick();
        HomeActivity home = follow(guide, HomeActivity.class);
        assertEquals("1", SharedPrefsHelper.getString2(home, "app_version"));
    }
}
