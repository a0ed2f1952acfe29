/*
 * Drives the account settings screen under Robolectric against the test server and checks three
 * ways a session ends: an outdated stored user after a second login, an explicit logout, and a
 * confirmed account deletion from the profile screen. Each test logs in through the base class,
 * opens AccountSettingActivity and waits with waitUntil for the asynchronous replies. It then uses
 * follow to step into whichever activity was started, and asserts on the login state, stored
 * preferences and the server's user record.
 */
package com.syrebex.yzc.ui.passport;

import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.ui.auth.AccountSettingActivity;
import com.syrebex.yzc.ui.auth.setting.ProfileSettingActivity;
import com.syrebex.yzc.ui.main.HomeActivity;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /** The account settings screen of a logged-in user, once its data has arrived. */
    private static AccountSettingActivity settings() {
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // The password row gets its label only after the account data has arrived, so waiting on
        // it means later clicks land on a fully loaded screen.
        waitUntil(() -> showsText(settings.findViewById(R.id.vg_password), "重置密码"));
        return settings;
    }

    @Test
    public void staleTokenAfterLoginElsewhereLogsOutAndShowsOtherDeviceDialog() throws Exception {
        UserInfo old = login();
        login();
        // The user from the first login is written back over the one from the second, so the
        // screen starts with the older stored session.
        SharedPrefsHelper.putObject(context(), "user_info", old);

        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // The screen reacts to the refused session by starting another activity, so the test waits
        // for that start before checking the login state.
        waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertFalse(AppUtils.isLoggedIn(settings));
        follow(settings, LoginActivity.class);
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        assertTrue(showsText(latestPopup().getContentView(), "账号已在其他设备登录"));
    }

    @Test
    public void logoutClearsLoginAndOpensHome() throws Exception {
        login();
        AccountSettingActivity settings = settings();
        click(settings.getWindow().getDecorView(), "退出登录");
        waitUntil(() -> !AppUtils.isLoggedIn(settings));
        follow(settings, HomeActivity.class);
        // Logging out also clears the remembered last_mobile, which then reads back as an empty
        // string.
        assertEquals("", SharedPrefsHelper.getString(settings, "last_mobile"));
    }

    @Test
    public void confirmedAccountDeletionLogsOutOpensHomeAndServerForgetsUser() throws Exception {
        login();
        AccountSettingActivity settings = settings();
        click(settings.getWindow().getDecorView(), "个人资料");
        ProfileSettingActivity profile = follow(settings, ProfileSettingActivity.class);
        profile.findViewById(R.id.vg_delete).performClick();
        // Deletion only goes ahead after the confirm button in the popup is clicked.
        click(latestPopup().getContentView(), "申请注销");
        waitUntil(() -> !AppUtils.isLoggedIn(profile));
        follow(profile, HomeActivity.class);
        // A null record shows that the server removed the user, not just that the app logged out.
        assertNull(server().user(MOBILE));
    }
}
