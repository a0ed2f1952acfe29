/*
 * Runs once per process start, before any screen opens. It stores the application context and a
 * push message handler in static fields for the rest of the app, reads the package version code
 * and the API host into UrlConfig, and builds the shared HTTP client with 10-second connect and
 * read timeouts. It then registers for push, installs crash reporting and records the launch time
 * in shared preferences. Later steps depend on earlier ones, so keep this order.
 */
package com.syrebex.yzc.ui.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.syrebex.yzc.crash.CrashReporterFactory;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.third.xiaomi.XiaomiMessageReceiver;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StringUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.http.okhttp.OkHttpUtils;

import org.acra.ACRA;
import org.acra.config.ACRAConfigurationException;
import org.acra.config.ConfigurationBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up the process: the API host, the version value, the HTTP client, push, crash reports and
 * the launch time that the web pages read.
 */
public class DYApplication extends Application {
    // Push app credentials are not part of this code base; the push stand-in needs none.
    private static final String MI_APP_ID = "";
    private static final String MI_APP_KEY = "";

    /**
     * Set in onCreate; getAppContext and getXiaomiReceiver return null to any code that runs
     * before that.
     */
    private static Context appContext;
    private static Handler xiaomiReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        xiaomiReceiver = new XiaomiMessageReceiver.MessageHandler();

        try {
            // If the package cannot be found, the stack trace is only printed,
            // UrlConfig.appVersionCode keeps whatever it already held, and startup goes on.
            UrlConfig.appVersionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The host chosen with the debug switch on the home page, else the default one.
        String env = SharedPrefsHelper.getString(this, "debug_env");
        UrlConfig.baseUrl = StringUtils.isEmpty(env) ? UrlConfig.defaultHost : env;

        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build());
        MiPushClient.registerPush(this, MI_APP_ID, MI_APP_KEY);

        // After baseUrl: the crash sender reads it when it is created.
        try {
            // The configuration is built inside the try, so a configuration error skips ACRA.init
            // entirely and the app runs on without crash reporting.
            ACRA.init(this, new ConfigurationBuilder(this)
                    .setReportSenderFactoryClasses(CrashReporterFactory.class)
                    .build());
        } catch (ACRAConfigurationException e) {
            e.printStackTrace();
        }

        // Written last, on every process start, as epoch milliseconds in decimal text, replacing
        // the previous launch's value.
        SharedPrefsHelper.putString(this, "launch_time", String.valueOf(System.currentTimeMillis()));
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getXiaomiReceiver() {
        return xiaomiReceiver;
    }
}
