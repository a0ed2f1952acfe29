/*
 * Shows a pager of four full-screen guide images with a circle indicator, then opens HomeActivity
 * when the user taps skip or the enter button. A MiPushMessage found in the launch intent is kept
 * and forwarded to HomeActivity, so a notification tap that reached the guide through the splash
 * screen still arrives at the home screen.
 */
package com.syrebex.yzc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.viewpager.GuideViewAdapter;
import com.syrebex.yzc.ui.base.BaseActivity;
import com.syrebex.yzc.ui.main.HomeActivity;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.view.ViewPagerCompat;
import com.syrebex.yzc.view.guide.CircleIndicator;
import com.syrebex.yzc.view.guide.DepthPageTransformer;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导界面
 */
public class GuideActivity extends BaseActivity {

    // 引导动画图片
    private final int[] guideImages = {R.drawable.guide_bg_1,
            R.drawable.guide_bg_2, R.drawable.guide_bg_3, R.drawable.guide_bg_4};

    // ViewPager对象
    private ViewPagerCompat viewPager;
    // ViewPager适配器
    private GuideViewAdapter adapter;
    // 指示器
    private CircleIndicator indicator;
    // 引导动画视图集合
    private List<View> views;
    // 推送消息
    private MiPushMessage pushMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // 获取intent中的推送消息
        try {
            // getSerializableExtra gives null when the extra is absent; a value of another type
            // fails the cast and is swallowed, which also leaves pushMessage null.
            pushMessage = (MiPushMessage) getIntent()
                    .getSerializableExtra("message");
        } catch (Exception ignored) {
        }
        // 读取引导动画集合
        initGuidePages();
        // 设置跳过操作监听器
        findViewById(R.id.id_iv_jump).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterHome();
                    }
                });
        // 设置进入主界面操作监听器
        findViewById(R.id.id_rl_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterHome();
                    }
                });
    }

    /**
     * 读取引导动画集合
     */
    private void initGuidePages() {
        // One ImageView is built per drawable in guideImages, so the page count follows the array
        // length (four here).
        views = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < guideImages.length; i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(params);
            // CENTER_CROP scales each image to fill the whole page and crops the overflow, so
            // screens of different aspect ratios show no empty bars.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageResource(guideImages[i]);
            views.add(view);
        }
        // 实例化ViewPager适配器对象
        adapter = new GuideViewAdapter(views);
        // 实例化ViewPager
        viewPager = (ViewPagerCompat) findViewById(R.id.id_vp_guide);
        // 设置启动引导动画切换效果
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // 设置ViewPager适配器
        viewPager.setAdapter(adapter);
        // 实例化视图指示器对象
        indicator = (CircleIndicator) findViewById(R.id.id_ci_guide);
        // 绑定视图指示器所依赖的视图页对象
        indicator.setViewPager(viewPager);
        // 设置进入按钮
        indicator.setBtnView(findViewById(R.id.id_rl_btn));
    }

    /**
     * 点击进入按钮或跳过时进入主界面
     */
    private void enterHome() {
        // Stores a lock time one second in the past, the same value SplashActivity.goNext writes,
        // so both entry paths leave lock_time alike.
        SharedPrefsHelper.putLong(this, "lock_time", System.currentTimeMillis()
                - 1 * 1000L);
        Intent intent = new Intent(this, HomeActivity.class);
        // The extra is added only when a push message came in, so HomeActivity sees no "message"
        // key on a normal launch.
        if (pushMessage != null) {
            intent.putExtra("message", pushMessage);
        }
        startActivity(intent);
        // Finishing after starting Home keeps the guide out of the back stack, so Back from Home
        // does not return to it.
        finishWithoutTransition();
    }
}
