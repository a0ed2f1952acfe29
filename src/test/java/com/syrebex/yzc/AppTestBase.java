/*
 * Gives app tests a common base: each runs under Robolectric with TestDYApplication and moves
 * through screens the way a user would. Before each test, restoreAppConfig puts back the static
 * state the app keeps. After each test, unregisterSubscribers waits for HTTP calls and clears
 * EventBus. login talks to the server directly and stores the session. follow, relaunch, next and
 * startedUrl take the intents an activity recorded and start or check the matching activity. The
 * view helpers read and click the view tree, and waitUntil runs the main looper until asynchronous
 * answers land.
 */
package com.syrebex.yzc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.ClickUtil;
import com.syrebex.yzc.util.Des;
import com.syrebex.yzc.util.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stub server, as a user would from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestDYApplication.class)
public abstract class AppTestBase {
    /**
     * login sends these credentials, so the server must hold a user with them.
     */
    protected static final String MOBILE = "13800000001";
    protected static final String PASSWORD = "yzc123456";

    private static Map<Field, Object> appConfigAtStart;

    /** The app keeps its session in statics, which outlive a test in the same sandbox. */
    @Before
    public void restoreAppConfig() throws Exception {
        if (appConfigAtStart == null) {
            appConfigAtStart = new HashMap<>();
            for (Field f : AppConfig.class.getFields()) {
                // Final fields cannot be set back, so they are left out. get(null) and set(null)
                // need the public fields to be static.
                if (!Modifier.isFinal(f.getModifiers())) {
                    appConfigAtStart.put(f, f.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> e : appConfigAtStart.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
        // The double-tap guard remembers a tap of the previous test.
        Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // FileProvider caches its roots, which lie in the previous test's temporary folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a static map that outlives a test, and clearing it leaves no roots from an
        // earlier test's folders.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Activities and HTTP answers of a finished test must not reach the next test. */
    @After
    @SuppressWarnings("unchecked")
    public void unregisterSubscribers() throws Exception {
        // Answers still on their way would otherwise reach the next test's screens.
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for at most 5 s, then goes on even if calls are still running.
        while (OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        // typesBySubscriber holds every registered subscriber. Its keys are copied first because
        // unregister removes entries from that map while it is being walked.
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) f.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        // Sticky events would otherwise reach the next test's subscribers as soon as they
        // register.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs the seeded user in with the password, as the password login does, and stores it. */
    protected static UserInfo login() throws Exception {
        // The same seconds timestamp goes into the cipher header, the ts field and the signature.
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        Request request = new Request.Builder().url(server().baseUrl() + "/userlogin")
                .header("cipher", Des.getinstance().strEnc(MOBILE, ts, null, null))
                .post(new FormBody.Builder().add("mobile", MOBILE).add("ts", ts)
                        .add("sign", SignUtil.sign(ts, PASSWORD)).build()).build();
        // A plain synchronous OkHttpClient, so the answer is parsed before login returns, and
        // try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // An answer without data or userSession fails the test with an exception.
            JsonObject data = new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            UserInfo userInfo = new Gson().fromJson(data.get("userSession"), UserInfo.class);
            userInfo.setMobile(MOBILE);
            // saveLogin gets a freshly set-up plain Activity as its context.
            AppUtils.saveLogin(Robolectric.setupActivity(Activity.class), userInfo);
            return userInfo;
        }
    }

    protected static ApiServer server() {
        return TestDYApplication.server();
    }

    /** The stub server's address for web pages and files: the API address without /api. */
    protected static String host() {
        // A base URL ending in /api loses that suffix. replace removes every occurrence, not just
        // the last.
        return server().baseUrl().replace("/api", "");
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        // Checks the condition right after each idle, so it sees what posted answers did. An
        // exception from the condition, or an interruption, surfaces as an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the recorded list, so each start can be
        // followed only once. A null intent or one for another class fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Brings up the activity that running started last of its own class, as Android would: when the
     * manifest declares it singleTask, the running one takes the intent in onNewIntent; else a new
     * one starts.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T relaunch(ActivityController<T> running) throws Exception {
        Intent intent = shadowOf(running.get()).getNextStartedActivity();
        // The started activity must be of running's own class, and getActivityInfo throws if the
        // manifest does not declare it.
        assertEquals(running.get().getClass().getName(), intent.getComponent().getClassName());
        if (context().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // For singleTask the same instance receives the intent through onNewIntent.
            return running.newIntent(intent).get();
        }
        // Otherwise a new instance is set up, and running is left as it was.
        return Robolectric.buildActivity((Class<T>) running.get().getClass(), intent).setup().get();
    }

    /** Starts the activity that from started, pausing and stopping from as Android does. */
    protected static <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> type) {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The order follows Android: the old screen pauses, the new one is created and resumed,
        // and only then is the old one stopped.
        from.pause();
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        from.stop();
        return started;
    }

    /** Takes the activity that from started last, checks its class and returns the url it was given. */
    protected static String startedUrl(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Null when the intent carries no "url" extra.
        return intent.getStringExtra("url");
    }

    /** True when a shown view under root has exactly this text. */
    protected static boolean showsText(View root, String text) {
        // A hidden or gone view ends the search below it, so text inside a hidden group is never
        // found. Matching is exact on the text's string form.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first shown TextView under root with exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Searches depth-first in child order. The instanceof test in the loop condition makes a
        // plain view skip the loop.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the shown view with this text, or the nearest ancestor that takes clicks; runs the main looper before and after. */
    protected static void click(View root, String text) {
        // Idles first so pending updates reach the views before the search.
        shadowOf(Looper.getMainLooper()).idle();
        View v = findText(root, text);
        assertNotNull(text, v);
        // Walks up until a view has a click listener. The text must lie under such a view, or the
        // walk runs off the view tree and throws.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a RecyclerView row by adapter position, or null while that row is not laid out. */
    protected static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the TextView with this id under root. */
    protected static String text(View root, int id) {
        // The view with this id must exist and be a TextView, or this throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static PopupWindow latestPopup() {
        // The last popup shown in the application, which may have been dismissed since.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static android.content.Context context() {
        // The Robolectric application, which @Config makes a TestDYApplication.
        return RuntimeEnvironment.getApplication();
    }
}
