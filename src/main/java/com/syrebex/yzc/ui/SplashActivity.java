/*
 * Runs the launch screen. It starts an advert request and an app-init request, shows the advert
 * image for its remaining time, asks once for privacy agreement, and then opens HomeActivity or
 * GuideActivity. The advert arrives as an EventBus event in handleResponse, and a failure goes to
 * isInterceptingError, which falls back to the advert cached in shared preferences. The advert
 * path, the error path, the skip button and the agree button each end in goNext. goNext does
 * nothing until the is_private_agree flag is true, so navigation waits for agreement. Delayed
 * navigation runs on a Timer thread and returns to the main thread through handler.
 */
package com.syrebex.yzc.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ActivitySplashBinding;
import com.syrebex.yzc.http.GenericCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.Advert;
import com.syrebex.yzc.model.AppInit;
import com.syrebex.yzc.ui.base.BaseActivity;
import com.syrebex.yzc.ui.main.HomeActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.DyPopup.AgreementPopupWindow;
import com.xiaomi.mipush.sdk.MiPushMessage;

import okhttp3.Call;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 闪屏广告界面
 */
public class SplashActivity extends BaseActivity {

    private ActivitySplashBinding binding;

    // 推送消息
    private MiPushMessage pushMessage;
    // 应用版本
    private String appVersion;
    // 广告数据
    private Advert advert;
    // 广告播放时长（单位：毫秒）
    private long delayMillis;
    // 计时器
    private Timer timer;
    // 隐私条款窗口
    private AgreementPopupWindow agreementPopup;

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread; it starts the Intent the timer task put in obj and finishes the splash,
     * ignoring messages without obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                startActivity((Intent) msg.obj);
                finishWithoutTransition();
            }
        }
    };

    /**
     * 处理网络请求结果
     *
     * @param advert 广告数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponse(Advert advert) {
        // An id of 0 or less means there is no advert: nothing is cached or shown, but goNext
        // still runs with the current delay.
        if (advert.getId() > 0) {
            this.advert = advert;
            // The cached copy lets isInterceptingError show this advert on a later launch whose
            // request fails.
            SharedPrefsHelper.putObject(this, "advert", this.advert);
            showAdvert();
        }
        goNext();
    }

    /**
     * 异常时中断错误处理
     */
    @Override
    protected boolean isInterceptingError() {
        // Returns true when a cached advert could be shown, false when none was found.
        boolean intercepted = true;
        Object object = SharedPrefsHelper.getObject(this, "advert");
        if (object != null && object instanceof Advert) {
            advert = (Advert) object;
            showAdvert();
            goNext();
        } else {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            // Without a cached advert, any timer is stopped and the splash still waits one second
            // before goNext navigates.
            delayMillis = 1000L;
            goNext();
            intercepted = false;
        }
        return intercepted;
    }

    /**
     * 显示广告
     */
    private void showAdvert() {
        if (advert != null) {
            binding.setAdvert(advert);
            advert.notifyChange();
            // The delay is set only when there is a picture, in seconds times 1000 (remainTime 3
            // gives 3000 ms); an advert without a picture keeps the previous delay, 0 by default,
            // so navigation is immediate.
            if (!StringUtils.isEmpty(advert.getPicUrl())) {
                Glide.with(this).load(advert.getPicUrl()).into(binding.splashImage);
                delayMillis = advert.getRemainTime() * 1000;
            }
            // Skip is offered only when isRedirect is 0. The delay is zeroed only when a timer
            // exists; if no timer is pending, goNext schedules a new one with the current delay.
            if (advert.getIsRedirect() == 0) {
                binding.skipButton.setVisibility(View.VISIBLE);
                binding.skipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                            delayMillis = 0L;
                        }
                        goNext();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        suppressErrors = true;
        suppressCodeErrors = true;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // An empty Advert is bound first, so the layout has a non-null variable until a response
        // or the cache replaces it.
        advert = new Advert();
        binding.setAdvert(advert);
        // 获取intent中的推送消息
        try {
            pushMessage = (MiPushMessage) getIntent().getSerializableExtra("message");
        } catch (Exception ignored) {
        }
        appVersion = SharedPrefsHelper.getString(this, "app_version");
        loadData();
    }

    @Override
    protected void loadData() {
        HttpHelper.postRequest(this, UrlConfig.getAdvertUrl(), new GenericCallback(Advert.class, "advert"));
        AppUtils.fetchAppInit(this, new GenericCallback(AppInit.class) {
            @Override
            public void onResponse(Object object, int code) {
                super.onResponse(object, code);
                // Only an AppInit result is cached and followed by the agreement prompt; any other
                // result shows nothing here, leaving navigation to an agreement stored earlier.
                if (object != null && object instanceof AppInit) {
                    SharedPrefsHelper.putObject(SplashActivity.this, "condition", object);
                    showAgreement();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // 初始化失败时也要征得同意，否则无法进入下一页
                showAgreement();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the agreement popup is showing, so the user must agree or cancel.
        if (agreementPopup == null || !agreementPopup.isShowing()) {
            super.onBackPressed();
        }
    }

    /**
     * 销毁时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending task from starting an activity after the splash is gone;
        // purge drops the cancelled task from the timer queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * 显示隐私协议
     */
    private void showAgreement() {
        boolean isAgree = SharedPrefsHelper.getBoolean(this, "is_private_agree", false);
        // When agreement was stored before, no popup appears and navigation is left to the advert
        // and error paths.
        if (!isAgree) {
            agreementPopup = new AgreementPopupWindow(this);
            agreementPopup.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.killApp();
                }
            });
            agreementPopup.setAgreeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    agreementPopup.dismiss();
                    // The flag is saved before goNext because goNext reads it; in the other order
                    // goNext would return without navigating.
                    SharedPrefsHelper.putBoolean(SplashActivity.this, "is_private_agree", true);
                    goNext();
                }
            });
            agreementPopup.showPopupWindow();
        }
    }

    /**
     * 跳转下个页面
     */
    private void goNext() {
        // Without agreement this returns at once; the agree button calls it again once the flag is
        // stored.
        boolean isAgree = SharedPrefsHelper.getBoolean(this, "is_private_agree", false);
        if (isAgree) {
            final Intent intent = new Intent();
            SharedPrefsHelper.putLong(SplashActivity.this, "lock_time", System.currentTimeMillis()
                    - 1 * 1000L);
            // Home is chosen only when the stored app_version equals appVersionCode; an empty or
            // different value leads to the guide.
            if (!StringUtils.isEmpty(appVersion) && appVersion.equals(UrlConfig.appVersionCode)) {
                intent.setClass(SplashActivity.this, HomeActivity.class);
            } else {
                intent.setClass(SplashActivity.this, GuideActivity.class);
            }
            if (pushMessage != null) {
                intent.putExtra("message", pushMessage);
            }

            // A positive delay defers navigation to the timer thread, which posts to handler. A
            // delay of zero or less navigates immediately. A timer of an earlier call is
            // replaced, so that the app moves on once.
            if (delayMillis > 0) {
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.obj = intent;
                        handler.sendMessage(msg);
                    }
                };
                // Runs once, delayMillis after this call (for example 3000 ms), not after the
                // image has finished loading.
                timer.schedule(task, delayMillis);
            } else {
                startActivity(intent);
                finishWithoutTransition();
            }
        }
    }

    /**
     * 点击广告
     */
    public void clickAdvert(View view) {
        // The link opens only for a launch without a push message when the advert has a URL. The
        // timer is then cancelled and cleared, so neither it nor onDestroy acts on it. The splash
        // finishes without opening Home or Guide.
        if (pushMessage == null && advert != null && !StringUtils.isEmpty(advert.getUrl())) {
            ActivityNavigator.openLink(this, advert.getUrl(),
                    advert.getName(), 1);
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            finishWithoutTransition();
        }
    }
}
