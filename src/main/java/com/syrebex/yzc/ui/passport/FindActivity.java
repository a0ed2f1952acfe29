/*
 * Resets the password for the phone number passed in the "mobile" intent extra, then logs in with
 * the new password. onCreate requests an SMS code at once, and the resend countdown starts when a
 * StartCountEvent arrives. Submitting sends the code and a signed password to the update endpoint.
 * A FindPasswordEvent with code 1 then triggers a login request, and the UserInfo that arrives
 * afterwards is saved and decides between opening home and returning RESULT_OK. These steps meet
 * through EventBus subscribers run on the main thread, where stopLoading ends the progress that
 * showProgress started.
 */
package com.syrebex.yzc.ui.passport;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.FindBinding;
import com.syrebex.yzc.eventbus.ChangeFragEvent;
import com.syrebex.yzc.eventbus.FindPasswordEvent;
import com.syrebex.yzc.eventbus.StartCountEvent;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.UserInfoCallback;
import com.syrebex.yzc.http.callback.FindPasswordCallback;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.ui.base.BaseActivity;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.ChannelUtil;
import com.syrebex.yzc.util.ClickUtil;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.SignUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.DyPopup.CustomerServicePopupWindow;
import com.syrebex.yzc.view.keyboard.KeyboardTouchListener;
import com.syrebex.yzc.view.keyboard.KeyboardUtil;
import com.syrebex.yzc.watcher.InputLimitWatcher;
import com.syrebex.yzc.watcher.TextCountDownTimer;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码
 */
public class FindActivity extends BaseActivity {

    public FindBinding binding;

    private String mobile;
    private KeyboardUtil keyboardUtil;

    private int type = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStartCount(StartCountEvent event) {
        // Ends the progress shown by clickGetSmsCode. The resend control stays disabled until the
        // timer's onFinish re-enables it with the resend label.
        stopLoading();
        binding.rlCodeTimer.setEnabled(false);
        TextCountDownTimer timer = new TextCountDownTimer(this, event.getMillis(), binding.tvCodeTimer, 1) {
            @Override
            public void onFinish() {
                binding.tvCodeTimer.setText("重新发送");
                binding.rlCodeTimer.setEnabled(true);
            }
        };
        timer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFindPassword(FindPasswordEvent event) {
        // Code 1 moves on to the login request and keeps the progress from onPrepare running; any
        // other code stops it and shows the server message.
        if (event.getCode() == 1) {
            loginWithNewPassword();
        } else {
            stopLoading();
            ToastUtil.show(this, event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo userInfo) {
        stopLoading();
        // Acts only while this screen is resumed, though stopLoading runs either way.
        if (resumed) {
            if (StringUtils.isEmpty(userInfo.getUserId())) {
                return;// 重置失败
            }

            // 记录上次登录的方式
            SharedPrefsHelper.putInt(this, "last_login_type", 1);
            ToastUtil.show(this, "密码重置成功");

            // Read before AppUtils.saveLogin, so the comparison uses the stored number as it was
            // before this login, whatever that call writes.
            String lastMobile = SharedPrefsHelper.getString(this, "last_mobile");
            AppUtils.saveLogin(FindActivity.this, userInfo);
            // A stored number that differs from this one sends the user home on the first tab
            // instead of back to the caller. An empty stored number takes the return path.
            if (!StringUtils.isEmpty(lastMobile) && !lastMobile.equals(FindActivity.this.mobile)) {
                ActivityNavigator.openHome(FindActivity.this);
                // 切换成首页
                EventBus.getDefault().post(new ChangeFragEvent(0));
            } else {
                setResult(RESULT_OK);
                finishWithoutTransition();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getIntent().getStringExtra("mobile");
        // Without a number there is nothing to reset, so the screen closes before any layout is
        // set, and binding stays null.
        if (StringUtils.isEmpty(mobile)) {
            finishWithoutTransition();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_find);
            onInit();
            // 获取验证码
            AppUtils.sendSmsCode(FindActivity.this, mobile, 2);
        }
    }

    @Override
    protected void onInit() {
        binding.topBar.tvTitle.setText("重置密码");
        binding.topBar.tvRight.setText(getString(R.string.right_contact_kf));
        binding.topBar.tvRight.setVisibility(View.VISIBLE);
        binding.topBar.layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyboardUtil is assigned in initKeyboard at the end of onInit, before any tap
                // can reach this listener.
                keyboardUtil.hideAllKeyBoard();
                new CustomerServicePopupWindow(FindActivity.this).showPopupWindow();
            }
        });

        // 填入手机号
        binding.tvMobile.setText(StringUtils.buildSmsSentMessage(mobile));
        binding.rlOk.setEnabled(false);

        // Each field gets its own limit watcher plus the shared inputWatcher, so every edit also
        // re-checks the submit button.
        InputLimitWatcher passwordWatcher = new InputLimitWatcher(binding.etPassword, 1);
        passwordWatcher.bindVisibilityTarget(binding.llClear);
        binding.etPassword.addTextChangedListener(passwordWatcher);
        binding.etPassword.addTextChangedListener(inputWatcher);

        InputLimitWatcher codeWatcher = new InputLimitWatcher(binding.etCode, 3);
        codeWatcher.bindVisibilityTarget(binding.llClearCode);
        binding.etCode.addTextChangedListener(codeWatcher);
        binding.etCode.addTextChangedListener(inputWatcher);

        initKeyboard();
    }

    private void initKeyboard() {
        keyboardUtil = new KeyboardUtil(this, binding.rlRoot, binding.svContent);
        // The password field opens the custom keyboard held by keyboardUtil while the code field
        // uses the system keyboard; the focus listener below keeps the two from showing together.
        binding.etPassword.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));
        // 验证码失去焦点时，隐藏键盘
        binding.etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (keyboardUtil.isShow) {
                        keyboardUtil.hideKeyboardLayoutWithoutAnim();
                    }
                } else {
                    keyboardUtil.hideSystemKeyBoard();
                }
            }
        });
        binding.etCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on the code field moves input to the password field by opening the custom
                // keyboard after a 100 ms delay, but only when that keyboard is not already shown.
                // Returning false leaves the key to its default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!keyboardUtil.isShow) {
                        // 跳过去输入密码
                        binding.etPassword.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                keyboardUtil.setKeyboardInputType(6);
                                keyboardUtil.show(binding.etPassword, true);
                            }
                        }, 100);
                    }
                }
                return false;
            }
        });
        // Input starts on the code field, which the SMS sent in onCreate is meant to fill.
        binding.etCode.requestFocus();
    }

    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void updateSubmitState() {
        if (!StringUtils.isEmpty(binding.etCode.getText().toString()) && !StringUtils.isEmpty(binding.etPassword.getText().toString())) {
            binding.rlOk.setEnabled(true);
        } else {
            binding.rlOk.setEnabled(false);
        }
    }

    @Override
    protected void onPrepare() {
        showProgress();
        // Seconds since the epoch, cast to int, which stays exact while the count is below
        // 2,147,483,647. The password is sent only through sign, computed from this ts and the
        // field text.
        String ts = String.valueOf((int) (new Date().getTime() / 1000));
        String sign = SignUtil.sign(ts, binding.etPassword.getText().toString());

        Map<String, String> params = new TreeMap<>();
        // Same type value 2 that onCreate and clickGetSmsCode pass when sending the SMS code.
        params.put("type", "2");
        params.put("mobile", mobile);
        params.put("ts", ts);
        params.put("sign", sign);
        params.put("code", binding.etCode.getText().toString());
        params.put("equipmentNo", AppUtils.getEquipmentNo(FindActivity.this));

        HttpHelper.postRequestFull(this, UrlConfig.getUpdatePwdUrl(), params,
                false, new FindPasswordCallback());
    }

    private void loginWithNewPassword() {
        // A fresh ts and sign are built because the login is a separate request from the reset.
        String ts = String.valueOf((int) (new Date().getTime() / 1000));
        String sign = SignUtil.sign(ts, binding.etPassword.getText().toString());

        Map<String, String> params = new TreeMap<>();
        params.put("type", "3");
        params.put("mobile", mobile);
        params.put("ts", ts);
        params.put("sign", sign);
        params.put("equipmentNo", AppUtils.getEquipmentNo(FindActivity.this));
        params.put("channel", ChannelUtil.getChannel(FindActivity.this));
        // 设备信息
        params.put("appVersion", String.valueOf(UrlConfig.appVersionCode));
        params.put("osType", String.valueOf(1));
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("brand", Build.BRAND);
        params.put("product", Build.PRODUCT);
        params.put("model", Build.MODEL);
        params.put("deviceInfo", Build.DEVICE);

        // The outcome is handled in handleUserInfo, which receives UserInfo events.
        HttpHelper.postRequestFull(this, UrlConfig.getUserLoginUrl(), params,
                false, new UserInfoCallback(mobile));
    }

    public void clickClearCode(View v) {
        binding.etCode.setText("");
    }

    public void clickClear(View v) {
        binding.etPassword.setText("");
    }

    public void clickEye(View v) {
        binding.ivEye.setSelected(!binding.ivEye.isSelected());
        binding.etPassword.setTransformationMethod(binding.ivEye.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end after the transformation swap, so typing continues after the
        // last character.
        binding.etPassword.setSelection(binding.etPassword.length());
    }

    public void clickOk(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        // The code is checked before the password length, so only the first problem is reported;
        // progress starts in onPrepare only once both checks pass.
        if (!StringUtils.isVerifyCodeLength(binding.etCode.getText().toString())) {
            ToastUtil.show(this, "请输入正确的验证码");
        } else if (!StringUtils.isAtLeastSixChars(binding.etPassword.getText().toString())) {
            ToastUtil.show(this, "密码长度不得低于6位");
        } else {
            onPrepare();
        }
    }

    public void clickGetSmsCode(View v) {
        // The progress shown here is stopped in handleStartCount.
        showProgress();
        AppUtils.sendSmsCode(FindActivity.this, mobile, 2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }
}
