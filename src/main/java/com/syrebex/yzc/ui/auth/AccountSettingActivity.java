/*
 * Shows the signed-in user's settings screen: masked phone number, a set or reset password entry,
 * app version, cache size, agreements, version check, cache clearing and logout. Requests go out
 * through HttpHelper with a callback, and the @Subscribe handlers take AccountSetting,
 * LogoutEvent, DyVersion and ApkDownloadFinishedEvent objects on the main thread. The
 * accountSetting field is filled only by handleAccountSetting, so the password actions wait for
 * settings to load. The versionPopup field links the version-check result to the later
 * permission-result and download-finished callbacks.
 */
package com.syrebex.yzc.ui.auth;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.action.AppActions;
import com.syrebex.yzc.databinding.ActivityAccountSettingBinding;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.eventbus.ApkDownloadFinishedEvent;
import com.syrebex.yzc.eventbus.LogoutEvent;
import com.syrebex.yzc.http.GenericCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.VersionCheckCallback;
import com.syrebex.yzc.http.callback.LogoutCallback;
import com.syrebex.yzc.model.AccountSetting;
import com.syrebex.yzc.model.AppInit;
import com.syrebex.yzc.model.DyVersion;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.CacheUtil;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.ClickUtil;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.DyPopup.NewVersionPopupWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSettingActivity extends BaseAuthActivity {

    private ActivityAccountSettingBinding binding;
    private String mobile;
    private AccountSetting accountSetting;
    private NewVersionPopupWindow versionPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a stored mobile the screen closes before any layout is set. binding then stays
        // null, so nothing after the return may run.
        mobile = AppUtils.getMobile(this);
        if (StringUtils.isEmpty(mobile)) {
            finishWithoutTransition();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_setting);
        onInit();
        // The loading view stays up until handleAccountSetting calls stopLoading.
        binding.statusView.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings are fetched again on each resume unless AppConfig.skipResumeLoad is set.
        // Returning from the profile or password screens therefore shows fresh values.
        if (!AppConfig.skipResumeLoad) {
            loadData();
        }
    }

    public void clickProfile(View view) {
        // accountSetting is still null if the settings request has not answered yet, and it is
        // passed on as it is.
        ActivityNavigator.openProfileSetting(this, accountSetting);
    }

    public void clickPassword(View view) {
        // Taps do nothing until settings have loaded. With no password set, the set-password
        // screen opens; otherwise the find-password screen opens.
        if (accountSetting != null) {
            if (!accountSetting.isHavePaw()) {
                ActivityNavigator.openSetPassword(this, AppUtils.getMobile(this));
            } else {
                ActivityNavigator.openFindPassword(this, AppUtils.getMobile(this));
            }
        }
    }

    public void clickVersionCheck(View view) {
        HttpHelper.postRequest(this, UrlConfig.getVersionUrl(), new VersionCheckCallback(true));
    }

    public void clickCleanCache(View view) {
        clearCache();
    }

    public void clickLogout(View view) {
        // The progress shown here is cleared by stopLoading in handleLogout.
        showProgress();
        HttpHelper.postRequest(this, UrlConfig.getLogoutUrl(), new LogoutCallback());
    }


    public void clickRegisterAgreement(View view) {
        // Rapid repeated taps are ignored so the agreement page does not open twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        AppInit init = SharedPrefsHelper.getAppInit(this);
        // Only the first register agreement is opened. A missing AppInit or an empty list makes
        // the tap do nothing.
        if (init != null && StringUtils.isListNotEmpty(init.getRegisterAgreementList())) {
            AppActions.getInstance().openAgreement(this, init.getRegisterAgreementList().get(0));
        }
    }

    public void clickPrivateAgreement(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        ActivityNavigator.openUrlWithTitle(this, "file:///android_asset/private.html", "用户隐私政策");
    }

    @Override
    protected void onInit() {
        setupStatusView(binding.statusView);
        binding.topBar.tvTitle.setText("设置");
        binding.shadowLayout.setVisibility(View.VISIBLE);
        // Version and cache size are set once here. The cache size is only recomputed by
        // clearCache.
        binding.dqbbGroup.setVal(AppUtils.getAppVersionName(this));
        binding.qlhcGroup.setVal(getCacheSize());
    }

    @Override
    protected void onInitData() {
        // accountSetting is dereferenced without a null check, so this may only run after the
        // field is set, as handleAccountSetting does.
        binding.mobileGroup.setVal(StringUtils.maskPhoneNumber(AppUtils.getMobile(this)));
        if (!accountSetting.isHavePaw()) {
            binding.passwordGroup.setName("设置密码");
        } else {
            binding.passwordGroup.setName("重置密码");
        }
    }

    @Override
    protected void loadData() {
        HttpHelper.postRequest(this, UrlConfig.getUserSetAuthUrl(), new GenericCallback(AccountSetting.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountSetting(AccountSetting setting) {
        stopLoading();
        // The field must be stored before onInitData, which reads it.
        this.accountSetting = setting;
        onInitData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogout(LogoutEvent event) {
        // Logout events are acted on only while resumed is set.
        if (resumed) {
            stopLoading();
            // Only code 1 clears the saved last_mobile and logs out. Type 0 then also opens the
            // home screen; other types just stay here.
            if (event.getCode() == 1) {
                SharedPrefsHelper.remove(this, "last_mobile");
                AppUtils.logout(this);
                if (event.getType() == 0) {
                    ActivityNavigator.openHome(this);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyVersion(DyVersion dyVersion) {
        // The popup reference is kept so the permission-result and download-finished handlers can
        // drive it. When the check is inactive, any earlier popup reference is left unchanged.
        if (dyVersion.isCheckActive()) {
            versionPopup = AppActions.getInstance().checkVersion(this, dyVersion);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownloadFinished(ApkDownloadFinishedEvent event) {
        // Nothing happens unless the popup is still showing.
        if (resumed && versionPopup != null && versionPopup.isShowing()) {
            versionPopup.finishDownload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array leaves the popup as it is. Otherwise only the first result counts:
        // granted starts the download, and denied dismisses the popup and passes the request code
        // to AppUtils.onPermissionResult.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (versionPopup != null) {
                    versionPopup.startDownload();
                }
            } else {
                if (versionPopup != null) {
                    versionPopup.dismiss();
                }
                AppUtils.onPermissionResult(this, requestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 14 with RESULT_OK the password is marked as set locally and the label is
        // changed without reloading settings.
        if (requestCode == 14 && resultCode == RESULT_OK) {
            accountSetting.setHavePaw(true);
            binding.passwordGroup.setName("重置密码");
        }
    }

    private String getCacheSize() {
        String size = "";
        // Any failure while measuring leaves the cache size shown as an empty string.
        try {
            size = CacheUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            // size stays empty when it cannot be computed
        }
        return size;
    }

    public void clearCache() {
        CacheUtil.clearAllCache(this);
        // The size is measured again after clearing, so the row shows what remains.
        binding.qlhcGroup.setVal(getCacheSize());
        ToastUtil.show(this, "缓存清除成功");
    }

}
