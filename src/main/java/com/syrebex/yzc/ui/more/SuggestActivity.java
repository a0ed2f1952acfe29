/*
 * Collects feedback text and a contact number and posts them to the suggestion endpoint. For a
 * logged-in user the contact field is pre-filled with the masked login number while contactMobile
 * holds the real one. loginMobile marks that this pre-fill is still in place, and both the
 * delete-key listener and onPrepare read it to decide whether the field text or the stored number
 * is sent. Two text watchers keep the submit button enabled only while both fields hold text, and
 * cap the feedback at maxLength characters. clickSubmit leads to onPrepare, which validates, sends
 * and closes the screen.
 */
package com.syrebex.yzc.ui.more;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ActivitySuggestBinding;
import com.syrebex.yzc.http.BaseCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.ui.base.BaseActivity;
import com.syrebex.yzc.ui.base.DYApplication;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.ClickUtil;
import com.syrebex.yzc.util.InputMethodUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.DyPopup.CustomerServicePopupWindow;

import java.util.Map;
import java.util.TreeMap;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity {

    public ActivitySuggestBinding binding;

    private String contactMobile;// 联系方式
    private String loginMobile;// 登录的手机号

    /**
     * Cap on feedback length, used by countWatcher both for the counter label and for truncation.
     */
    private final int maxLength = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_suggest);
        onInit();
    }

    @Override
    protected void onInit() {
        binding.topBar.tvTitle.setText("意见反馈");
        binding.topBar.tvRight.setText(getString(R.string.right_contact_kf));
        binding.topBar.tvRight.setVisibility(View.VISIBLE);
        binding.topBar.layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServicePopupWindow(SuggestActivity.this).showPopupWindow();
            }
        });

        // 填充联系方式
        if (AppUtils.isLoggedIn(this)) {
            loginMobile = AppUtils.getMobile(this);
            contactMobile = loginMobile;
            binding.etContact.setText(StringUtils.maskPhoneNumber(contactMobile));
        }
        binding.etContact.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // One delete key press on the pre-filled masked number wipes the whole field
                    // and empties loginMobile, so the masked digits are never edited piecemeal.
                    // After that the field is treated as ordinary text in onPrepare.
                    if (!StringUtils.isEmpty(loginMobile)) {
                        // 清除
                        binding.etContact.setText("");
                        loginMobile = "";
                    }
                }
                // Returning false lets the key event continue to the field, so normal deletion
                // still happens.
                return false;
            }
        });

        // The starting label repeats the value of maxLength; change both together.
        binding.tvCount.setText("0/500");
        binding.etContact.addTextChangedListener(buttonWatcher);
        binding.etContent.addTextChangedListener(buttonWatcher);
        binding.etContent.addTextChangedListener(countWatcher);
        // Stays disabled until buttonWatcher sees text in both fields; a pre-filled masked number
        // already counts as filled.
        binding.btnSubmit.setEnabled(false);
    }

    @Override
    protected void onPrepare() {
        String userId = AppUtils.getUserId(this);
        String suggestion = binding.etContent.getText().toString();
        // When a logged-in number was filled in, contactMobile already holds the real number and
        // the field shows only the masked form. The field is read once the user has cleared or
        // changed that number.
        if (StringUtils.isEmpty(loginMobile)
                || !binding.etContact.getText().toString().equals(StringUtils.maskPhoneNumber(loginMobile))) {
            contactMobile = binding.etContact.getText().toString();
        }
        // Feedback text is checked first, so when both are empty only its message appears.
        if (StringUtils.isEmpty(suggestion) || StringUtils.isEmpty(contactMobile)) {
            if (StringUtils.isEmpty(suggestion)) {
                ToastUtil.show(this, "反馈意见不能为空");
            } else if (StringUtils.isEmpty(contactMobile)) {
                ToastUtil.show(this, "联系方式不能为空");
            }
            return;
        }

        Map<String, String> params = new TreeMap<>();
        // For a user with no stored id the key is left out rather than sent empty.
        if (!StringUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("content", suggestion);
        params.put("mobile", contactMobile);

        // The callback ignores the response, and the screen closes with RESULT_OK right after the
        // request is issued. The application context is passed because this activity finishes at
        // once.
        HttpHelper.postRequestWithParams(DYApplication.getAppContext(), UrlConfig.getSuggestionUrl(), params,
                new BaseCallback(false) {
                    @Override
                    public void onResponse(Object response, int retCode) {
                    }
                });

        setResult(RESULT_OK);
        finish();
    }

    private void updateSubmitState() {
        // Checks the visible field text, not contactMobile, so a masked pre-filled number is
        // enough to enable the button.
        if (!StringUtils.isEmpty(binding.etContent.getText().toString()) && !StringUtils.isEmpty(binding.etContact.getText().toString())) {
            binding.btnSubmit.setEnabled(true);
        } else {
            binding.btnSubmit.setEnabled(false);
        }
    }

    public void clickSubmit(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        onPrepare();
    }

    public void clickSuggest(View v) {
        binding.etContent.requestFocus();
        InputMethodUtil.showKeyboard(this);
    }

    private TextWatcher countWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: a paste that brings the field to 520 characters shows the toast and
            // replaces the text with its first 500. That setText fires this watcher again with
            // length 500, which sets the label to 500/500.
            if (s.toString().length() <= maxLength) {
                binding.tvCount.setText(s.toString().length() + "/" + maxLength);
            } else {
                ToastUtil.show(SuggestActivity.this, "不能超过" + maxLength + "个字");
                CharSequence newStr = s.subSequence(0, maxLength);
                binding.etContent.setText(newStr);
                binding.etContent.setSelection(maxLength);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher buttonWatcher = new TextWatcher() {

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

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; RESULT_CANCELED is set before finishing so the caller
        // can tell a back press from a submit.
        setResult(RESULT_CANCELED);
        finish();
    }

}
