/*
 * Exercises the login screen end to end under Robolectric against the test server: SMS and voice
 * code login, registering with an invite, password login with the app's own keyboard, the resend
 * countdown, remembered numbers, password recovery and setting a first password. Taps go through
 * tap, which sleeps on the wall clock past the repeated-tap guard, while timers are advanced on
 * the paused main looper with idle and idleFor. requestCode types a number, asks for a code and
 * reads it back from the server once the timer button disables. Results are checked through
 * toasts, the activity's result code, AppUtils login state and the server's stored user.
 */
package com.syrebex.yzc.ui.passport;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.ui.auth.AccountSettingActivity;
import com.syrebex.yzc.ui.main.HomeActivity;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {
    /**
     * A number the server does not know at the start, so the invite field shows and password login
     * calls it unregistered.
     */
    private static final String NEW = "13900000009";

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Clicks once ClickUtil's 500 ms guard against repeated taps (wall clock) has passed. */
    private static void tap(View v) throws InterruptedException {
        // 510 ms just clears the 500 ms guard; Thread.sleep is used because the guard reads the
        // wall clock, which idling the main looper does not move.
        Thread.sleep(510);
        v.performClick();
    }

    private static void toastShows(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the number, asks for an SMS code and returns it once the countdown has started. */
    private static String requestCode(LoginActivity login, String mobile) throws InterruptedException {
        login.binding.etAccount.setText(mobile);
        tap(login.binding.rlCodeTimer);
        // The timer button disables only once the countdown starts, after the code request
        // succeeded, so the server holds the code by then.
        waitUntil(() -> !login.binding.rlCodeTimer.isEnabled());
        return server().lastCode(mobile);
    }

    @Test
    public void codeLoginRefusesWrongCodeThenRegistersNewNumberWithInvite() throws Exception {
        LoginActivity login = open();
        String code = requestCode(login, NEW);
        assertEquals(View.VISIBLE, login.binding.layoutInvite.getVisibility());

        // Changes only the first digit so the code is always wrong: "123456" becomes "223456",
        // anything else starting the code becomes "1", e.g. "523456" becomes "123456".
        login.binding.etCode.setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        tap(login.binding.rlNext);
        toastShows("验证码错误或已失效");
        assertFalse(AppUtils.isLoggedIn(login));

        login.binding.etCode.setText(code);
        login.binding.etInvite.setText("INV42");
        tap(login.binding.rlNext);
        // Code login finishes with RESULT_OK rather than opening the home screen.
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AppUtils.isLoggedIn(login));
        assertEquals(NEW, AppUtils.getMobile(login));
        assertEquals("INV42", server().user(NEW).get("inviteCode").getAsString());
    }

    /** The voice link asks for the code as a voice call, for a new and a registered number; the code logs in. */
    @Test
    public void voiceCodeIssuesACodeThatLogsInAndInvalidNumberIsRefused() throws Exception {
        for (String mobile : new String[] {NEW, MOBILE}) {
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
            LoginActivity login = controller.get();
            login.binding.etAccount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)); // clears a remembered number
            // Seven digits are refused locally with a toast before any request.
            login.binding.etAccount.setText("1380000");
            click(login.binding.rlRoot, "收不到短信？获取语音验证码");
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

            login.binding.etAccount.setText(mobile);
            click(login.binding.rlRoot, "收不到短信？获取语音验证码");
            waitUntil(() -> !login.binding.rlCodeTimer.isEnabled());
            // 400 ms of looper time lets the loading dialog's dismissal run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("voice", server().lastCodeWay(mobile));
            // The invite field shows only for a number that is not registered yet.
            assertEquals(mobile.equals(NEW) ? View.VISIBLE : View.GONE, login.binding.layoutInvite.getVisibility());

            login.binding.etCode.setText(server().lastCode(mobile));
            tap(login.binding.rlNext);
            waitUntil(() -> mobile.equals(AppUtils.getMobile(login)));
            // Tearing the controller down lets the next number start on a fresh screen.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void passwordLoginUsesAppKeyboardRefusesWrongAndUnregisteredThenOpensHome() throws Exception {
        SharedPrefsHelper.putString(context(), "last_mobile", NEW);
        LoginActivity login = open();
        login.binding.tvLoginType.performClick();
        // Child 1 of the view flipper is the password form.
        assertEquals(1, login.binding.vfSwitch.getDisplayedChild());
        long t = SystemClock.uptimeMillis();
        // A touch ACTION_UP on the password field brings up the app's keyboard, which is added as
        // the last child of rlRoot.
        login.binding.etPassword.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        View keyboard = login.binding.rlRoot.getChildAt(login.binding.rlRoot.getChildCount() - 1);
        assertTrue(keyboard instanceof KeyboardView && keyboard.getVisibility() == View.VISIBLE);

        login.binding.etAccount.setText(NEW);
        login.binding.etPassword.setText(PASSWORD);
        tap(login.binding.rlNext);
        // Password login refuses an unregistered number before checking the password.
        toastShows("该账号未注册，请使用“验证码登录”");

        login.binding.etAccount.setText(MOBILE);
        login.binding.etPassword.setText("wrong123");
        tap(login.binding.rlNext);
        toastShows("手机号或密码错误");

        login.binding.etPassword.setText(PASSWORD);
        tap(login.binding.rlNext);
        waitUntil(() -> AppUtils.isLoggedIn(login));
        follow(login, HomeActivity.class);
        assertEquals(MOBILE, AppUtils.getMobile(login));
    }

    @Test
    public void codeCountdownEndsInResend() throws Exception {
        LoginActivity login = open();
        requestCode(login, MOBILE);
        // While counting down, the label is a number of seconds, e.g. "60秒".
        assertTrue(login.binding.tvCodeTimer.getText().toString().matches("\\d+秒"));
        // 61 seconds of looper time runs the whole countdown, which is scheduled on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", login.binding.tvCodeTimer.getText().toString());
        assertTrue(login.binding.rlCodeTimer.isEnabled());

        // a check-mobile reply that is neither registered nor new shows its message and closes the spinner
        server().answer("/reg/checkmobile", "{\"code\":3,\"redir\":0,\"msg\":\"该号码暂不能注册\"}");
        tap(login.binding.rlCodeTimer);
        toastShows("该号码暂不能注册");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rememberedNumbersFillTheFieldOnPickAndAreForgottenOnDelete() throws Exception {
        SharedPrefsHelper.putString(context(), "mobiles", MOBILE + "," + NEW);
        LoginActivity login = open();
        // Only the first of the comma-separated remembered numbers is filled in, masked to its
        // first three and last four digits.
        assertEquals("138****0001", login.binding.etAccount.getText().toString());

        login.binding.rlArrowDown.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // btn_second on a row picks that number and closes the list.
        login.binding.rvContent.getChildAt(1).findViewById(R.id.btn_second).performClick();
        assertEquals("139****0009", login.binding.etAccount.getText().toString());
        assertEquals(View.GONE, login.binding.rlMobiles.getVisibility());
        tap(login.binding.rlCodeTimer);
        // The code request uses the full picked number even though the field shows it masked.
        waitUntil(() -> server().lastCode(NEW) != null);

        login.binding.rlArrowDown.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // btn_first on the first row deletes that number, leaving only NEW in "mobiles".
        login.binding.rvContent.getChildAt(0).findViewById(R.id.btn_first).performClick();
        assertEquals(NEW, SharedPrefsHelper.getString(login, "mobiles"));
    }

    @Test
    public void findPasswordSendsCodeOnOpenThenResetsAndLogsIn() throws Exception {
        LoginActivity login = open();
        login.binding.tvLoginType.performClick();
        login.binding.etAccount.setText(MOBILE);
        ((ViewGroup) login.binding.layoutFind).getChildAt(0).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The request intent is kept so FindActivity's result can be handed back to it below.
        Intent request = shadowOf(login).peekNextStartedActivity();
        FindActivity find = follow(login, FindActivity.class);
        // FindActivity asks for a code on its own as soon as it opens.
        waitUntil(() -> server().lastCode(MOBILE) != null && !find.binding.rlCodeTimer.isEnabled());

        find.binding.etCode.setText(server().lastCode(MOBILE));
        find.binding.etPassword.setText("newpass88");
        tap(find.binding.rlOk);
        waitUntil(find::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass88", server().user(MOBILE).get("password").getAsString());
        assertTrue(AppUtils.isLoggedIn(find));
        // Passing FindActivity's result back makes the login screen finish with RESULT_OK as well.
        shadowOf(login).receiveResult(request, shadowOf(find).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void userWithoutPasswordSetsOneFromAccountSettings() throws Exception {
        LoginActivity login = open();
        // A number registered by code login has no password yet.
        login.binding.etCode.setText(requestCode(login, NEW));
        tap(login.binding.rlNext);
        waitUntil(login::isFinishing);

        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        View row = settings.findViewById(R.id.vg_password);
        // The row reads "设置密码" for a user without a password, instead of the "重置密码" shown to
        // others.
        waitUntil(() -> showsText(row, "设置密码"));
        row.performClick();
        SetPasswordActivity set = follow(settings, SetPasswordActivity.class);
        set.binding.passwordInput.setText("mypass66");
        tap(set.binding.okButton);
        waitUntil(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals("mypass66", server().user(NEW).get("password").getAsString());
    }
}
