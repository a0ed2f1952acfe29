/*
 * Shows the contact screen and handles its tap targets. Each click handler first drops repeated
 * taps through ClickUtil.isFastClick. It then either hands off to ActivityNavigator for the QQ,
 * phone and WeChat entries, or copies a fixed address string to the clipboard and confirms with a
 * toast.
 */
package com.syrebex.yzc.ui.more;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ActivityContactUsBinding;
import com.syrebex.yzc.ui.base.BaseActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.ClickUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity {

    public ActivityContactUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before onInit, which writes the title through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        onInit();
    }

    @Override
    protected void onInit() {
        binding.topBar.tvTitle.setText("联系我们");
    }

    /**
     * 点击QQ
     */
    public void clickContactQQ(View v) {
        // When ClickUtil.isFastClick reports a repeated tap, the handler returns without acting,
        // so a quick double tap does not open the target twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        ActivityNavigator.openQqService(this);
    }

    /**
     * 点击电话
     */
    public void clickContactDial(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        ActivityNavigator.dialDefaultNumber(this);
    }

    /**
     * 点击微信
     */
    public void clickContactWx(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        ActivityNavigator.showWeChatFollow(this);
    }

    /**
     * 点击网址
     */
    public void clickContactWeb(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The four copy handlers below share one pattern and differ only in the string copied:
        // copy it, then show the same confirmation toast.
        String webUrl = "www.service.example";
        StringUtils.copyToClipboard(this, webUrl);
        ToastUtil.show(this, "复制成功");
    }

    /**
     * 点击邮箱
     */
    public void clickContactEmail(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        String email = "kefu@service.example";
        StringUtils.copyToClipboard(this, email);
        ToastUtil.show(this, "复制成功");
    }

    /**
     * 点击TG
     */
    public void clickContactTg(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        String tg = "TG@service.example";
        StringUtils.copyToClipboard(this, tg);
        ToastUtil.show(this, "复制成功");
    }

    /**
     * 点击商务合作
     */
    public void clickContactBusiness(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        String business = "BD@service.example";
        StringUtils.copyToClipboard(this, business);
        ToastUtil.show(this, "复制成功");
    }

}
