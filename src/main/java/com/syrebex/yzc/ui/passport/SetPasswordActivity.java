/*
 * Collects a new password for the mobile number passed in the intent and submits it to the
 * password-set endpoint. onCreate checks that extra and builds the view. onInit wires the title
 * bar, the input watcher and the custom keyboard. clickOk checks the length and calls onPrepare,
 * which signs and posts the request. The reply comes back later as a SetPasswordEvent on the main
 * thread, where the progress is stopped and the screen either finishes with RESULT_OK or shows the
 * server message.
 */
package com.syrebex.yzc.ui.passport;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ActivitySetPasswordBinding;
import com.syrebex.yzc.watcher.InputLimitWatcher;
import com.syrebex.yzc.eventbus.SetPasswordEvent;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.SetPasswordCallback;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.SignUtil;
import com.syrebex.yzc.util.ClickUtil;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.DyPopup.CustomerServicePopupWindow;
import com.syrebex.yzc.view.keyboard.KeyboardTouchListener;
import com.syrebex.yzc.view.keyboard.KeyboardUtil;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPasswordActivity extends BaseAuthActivity {

    /**
     * Runs on the main thread because it touches the UI. stopLoading comes first so the progress
     * shown by onPrepare is dismissed on success and failure alike. Only code 1 counts as success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetPassword(SetPasswordEvent event) {

        stopLoading();
        if (event.getCode() == 1) {
            ToastUtil.show(this, "密码设置成功");
            setResult(RESULT_OK);
            finishWithoutTransition();
        } else {
            ToastUtil.show(this, event.getMsg());
        }
    }

    private String mobile;
    public ActivitySetPasswordBinding binding;
    private KeyboardUtil keyboardUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without a mobile number the screen finishes before any layout is inflated, so binding
        // stays null and onInit is never reached on that path.
        mobile = getIntent().getStringExtra("mobile");
        if (StringUtils.isEmpty(mobile)) {
            finishWithoutTransition();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_set_password);
            onInit();
        }
    }

    @Override
    protected void onInit() {

        binding.titleBar.tvTitle.setText("设置密码");
        binding.titleBar.tvRight.setText(getString(R.string.right_contact_kf));
        binding.titleBar.tvRight.setVisibility(View.VISIBLE);
        binding.titleBar.layoutRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new CustomerServicePopupWindow(SetPasswordActivity.this).showPopupWindow();
            }
        });

        // The hint shows the masked form of the number, while the unmasked value kept in mobile is
        // what gets sent.
        binding.hintText.setText("请设置账号" + StringUtils.maskPhoneNumber(mobile) + "的密码");

        // Starts disabled. passwordWatcher is bound to the button, so typing in the password
        // field is what enables it.
        binding.okButton.setEnabled(false);

        InputLimitWatcher passwordWatcher = new InputLimitWatcher(binding.passwordInput, 1);
        passwordWatcher.bindVisibilityTarget(binding.clearButton);
        passwordWatcher.bindEnableTarget(binding.okButton);
        binding.passwordInput.addTextChangedListener(passwordWatcher);

        initKeyboard();
    }

    private void initKeyboard() {

        keyboardUtil = new KeyboardUtil(this, binding.keyboardRoot, binding.scrollView);
        binding.passwordInput.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));
    }

    @Override
    protected void onPrepare() {

        showProgress();

        // Seconds since the epoch as a decimal string: for example 1500000000123 ms becomes
        // 1500000000 after the division, giving "1500000000".
        String ts = String.valueOf((int) (new Date().getTime() / 1000));
        // The password itself is never put in params; it reaches the server only folded into sign
        // together with ts.
        String sign = SignUtil.sign(ts, binding.passwordInput.getText().toString());

        // TreeMap keeps the keys sorted (mobile, sign, ts) whatever order they are put in.
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("ts", ts);
        params.put("sign", sign);

        HttpHelper.postRequestWithParams(this, UrlConfig.getPwdSetAuthUrl(), params, new SetPasswordCallback());
    }

    public void clickClear(View view) {

        binding.passwordInput.setText("");
    }

    public void clickEye(View view) {

        binding.eyeToggle.setSelected(!binding.eyeToggle.isSelected());
        // Selected shows the password as plain text; unselected masks it again.
        binding.passwordInput.setTransformationMethod(binding.eyeToggle.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the display mode changes.
        binding.passwordInput.setSelection(binding.passwordInput.length());
    }

    public void clickOk(View view) {

        // Taps that ClickUtil reports as fast repeats are ignored, so a double tap does not send
        // two requests.
        if (!ClickUtil.isFastClick()) {
            // The six-character minimum is checked only here, at tap time; shorter input shows a
            // toast and sends nothing.
            if (!StringUtils.isAtLeastSixChars(binding.passwordInput.getText().toString())) {
                ToastUtil.show(this, "密码长度不得低于6位");
            } else {
                onPrepare();
            }
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }
}
