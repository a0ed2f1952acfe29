/*
 * Drives the app's push and crash-report paths end to end under Robolectric. A push enters as a
 * broadcast to PushMessageReceiver.ACTION, limited to the app's own package, carrying the message
 * and a kind extra. A clicked notification must start its target from whichever screen is in
 * front, or start SplashActivity when no running task is recorded. Pass-through, arrival, command
 * and register results instead become texts posted to the application's handler, which the test
 * reads straight out of the main looper's queue. Crash reporting is checked by confirming ACRA
 * owns the uncaught-exception handler with one sender factory, then sending a hand-built report
 * through that sender to ApiServer.
 */
package com.syrebex.yzc;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syrebex.yzc.crash.CrashReporterFactory;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.ui.SplashActivity;
import com.syrebex.yzc.ui.base.DYApplication;
import com.syrebex.yzc.ui.common.WebBrowser;
import com.syrebex.yzc.ui.main.HomeActivity;
import com.syrebex.yzc.ui.more.ContactUsActivity;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages through the push stand-in's delivery Intent, and crash reports through ACRA's sender. */
public class PushCrashTest extends AppTestBase {

    /** Delivers a push as the push service does: the Intent documented by the stand-in. */
    private static void push(Serializable message, String kind) {
        // setPackage makes the broadcast explicit to this app. The extra takes any Serializable,
        // so MiPushMessage and MiPushCommandMessage both travel through the same key.
        context().sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message).putExtra(PushMessageReceiver.EXTRA_KIND, kind));
    }

    /**
     * Records one running task whose base activity is SplashActivity in the shadow
     * ActivityManager, so code that reads running tasks sees the app as already started. The
     * not-running test skips this call and sees SplashActivity started instead.
     */
    private static void appRunning() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(context(), SplashActivity.class);
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void clickedPushWhileAppRunsOpensOnTheScreenInFront() {
        // setup() takes HomeActivity through create, start and resume, making it the screen in
        // front when the click arrives.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        appRunning();
        push(new MiPushMessage(host() + "/h5/spring", "all", null), PushMessageReceiver.KIND_NOTIFICATION_CLICKED);
        // Idling delivers the broadcast and runs what the receiver posts; until then no activity
        // has been started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(WebBrowser.class.getName(), opened.getComponent().getClassName());
        assertEquals(host() + "/h5/spring", opened.getStringExtra("url"));

        // Stopping Home and resuming a WebBrowser built from the opened intent moves the front
        // screen, so the next click must start from WebBrowser.
        home.pause().stop();
        ActivityController<WebBrowser> web = Robolectric.buildActivity(WebBrowser.class, opened).setup();
        push(new MiPushMessage("yzc://jp/contact", null, "vip"), PushMessageReceiver.KIND_NOTIFICATION_CLICKED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(web.get()).getNextStartedActivity().getComponent().getClassName());
        // Home's earlier intent was already taken by getNextStartedActivity, so null here shows
        // the second push did not start anything through Home.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void clickedPushWhileAppIsNotRunningStartsSplashWhichHandsItToHome() {
        // Stored consent and an app_version equal to UrlConfig.appVersionCode let Splash skip both
        // the privacy popup and the guide.
        SharedPrefsHelper.putBoolean(context(), "is_private_agree", true);
        SharedPrefsHelper.putString(context(), "app_version", UrlConfig.appVersionCode);
        push(new MiPushMessage(host() + "/h5/invite", "all", null), PushMessageReceiver.KIND_NOTIFICATION_CLICKED);
        shadowOf(Looper.getMainLooper()).idle();
        // With no activity running, the start is recorded on the Application rather than on an
        // activity.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null); // after the advert
        HomeActivity home = follow(splash, HomeActivity.class);
        // Home, reached through Splash, starts WebBrowser with the pushed url as its first start,
        // so the push data survived both hand-offs.
        assertEquals(host() + "/h5/invite", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    /** Texts the receiver has handed to the application's handler and that still wait in the main queue. */
    private static List<Object> handed() {
        // Reads the MessageQueue's private linked list, mMessages and then each next, without
        // running anything, so the posted texts stay queued while they are collected.
        Handler handler = DYApplication.getXiaomiReceiver();
        List<Object> texts = new ArrayList<>();
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            // Identity comparison with the application's handler; messages for any other target
            // are skipped, and queue order is kept.
            if (m.getTarget() == handler) {
                texts.add(m.obj);
            }
        }
        return texts;
    }

    @Test
    public void passThroughArrivalAndCommandResultsGoToTheApplicationHandler() {
        // Draining startup work first means the six runOneTask calls below act on the six
        // broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
        push(new MiPushMessage("余额宝到账", "all", null), PushMessageReceiver.KIND_PASS_THROUGH);
        push(new MiPushMessage("新品上线", null, "vip"), PushMessageReceiver.KIND_NOTIFICATION_ARRIVED);
        push(new MiPushCommandMessage("set-alias", Arrays.asList("vip"), 0, null), PushMessageReceiver.KIND_COMMAND_RESULT);
        push(new MiPushCommandMessage("accept-time", Arrays.asList("08:00", "22:00"), 0, null), PushMessageReceiver.KIND_COMMAND_RESULT);
        push(new MiPushCommandMessage("subscribe-topic", null, 1, "网络错误"), PushMessageReceiver.KIND_COMMAND_RESULT);
        push(new MiPushCommandMessage("register", null, 0, null), PushMessageReceiver.KIND_REGISTER_RESULT);
        // Each runOneTask runs one queued task; the handler messages the receiver posts sit behind
        // the broadcasts still waiting, so after six tasks all six texts remain queued in
        // broadcast order. Calling idle() would run them too and leave handed() empty.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Texts are built from the command and its arguments: accept-time with two times joins
        // them with " - ", a result code of 1 yields a failure text with the reason, and the
        // register result yields a plain success text.
        assertEquals(Arrays.asList("收到透传消息：余额宝到账", "收到通知消息：新品上线", "设置别名成功：vip",
                "设置接收时段成功：08:00 - 22:00", "订阅主题失败：网络错误", "推送注册成功"), handed());
    }

    @Test
    public void crashReachesAcraWhoseSenderPostsTheReport() throws Exception {
        UserInfo user = login();
        // Comparing class names checks that ACRA's ErrorReporter is the default uncaught-exception
        // handler, so an uncaught crash on any thread reaches ACRA.
        assertEquals(ErrorReporter.class.getName(), Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
        // Copied into a list so it can be compared with a one-element list holding only
        // CrashReporterFactory.
        List<Class<? extends ReportSenderFactory>> factories = new ArrayList<>(ACRA.getConfig().reportSenderFactoryClasses());
        assertEquals(Collections.singletonList(CrashReporterFactory.class), factories);

        // as ACRA's sender service does with a collected report
        ReportSender sender = factories.get(0).newInstance().create(context(), ACRA.getConfig());
        // The fields are filled by hand; LOGCAT is included only to show that it is not forwarded.
        CrashReportData data = new CrashReportData();
        data.put(ReportField.STACK_TRACE, "java.lang.IllegalStateException: boom\n\tat com.syrebex.yzc.ui.main.HomeActivity.onCreate");
        data.put(ReportField.ANDROID_VERSION, "15");
        data.put(ReportField.APP_VERSION_CODE, "1");
        data.put(ReportField.APP_VERSION_NAME, "1.0.0");
        data.put(ReportField.PHONE_MODEL, "Pixel 8");
        data.put(ReportField.BRAND, "google");
        data.put(ReportField.PRODUCT, "shiba");
        data.put(ReportField.LOGCAT, "E/AndroidRuntime: FATAL EXCEPTION");
        // The post may finish after send returns, so the test polls ApiServer's stored reports.
        sender.send(context(), data);
        waitUntil(() -> !server().crashReports().isEmpty());

        // The sender renames fields: STACK_TRACE to stackTrace, ANDROID_VERSION to systemVersion,
        // PHONE_MODEL to model. packageName, platformId "2" and userId do not come from the report
        // data; userId matches the user logged in above.
        Map<String, String> report = server().crashReports().get(0);
        assertTrue(report.get("stackTrace").startsWith("java.lang.IllegalStateException: boom"));
        assertEquals("15", report.get("systemVersion"));
        assertEquals("Pixel 8", report.get("model"));
        assertEquals("shiba", report.get("product"));
        assertEquals("com.syrebex.yzc", report.get("packageName"));
        assertEquals("2", report.get("platformId"));
        assertEquals(user.getUserId(), report.get("userId"));
        assertFalse(report.containsKey("LOGCAT"));
    }
}
