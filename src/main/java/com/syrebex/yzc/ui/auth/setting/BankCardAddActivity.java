/*
 * Collects a new payout bank account and submits it. The bank list comes from the "bankList"
 * intent extra and feeds a single-column picker. Each of the three text fields gets a
 * length-limiting watcher that also toggles its clear button, plus the shared submitWatcher.
 * updateSubmitState runs after every text change and every bank pick, and enables the OK layout
 * only when a bank is chosen and all three fields are non-empty. clickOk checks again, then
 * onPrepare posts the form with a CodeCallback; handleCodeEvent closes the screen with RESULT_OK
 * on code 1 or shows the server message otherwise.
 */
package com.syrebex.yzc.ui.auth.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ActivityBankCardAddBinding;
import com.syrebex.yzc.eventbus.CodeEvent;
import com.syrebex.yzc.http.CodeCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.Bank;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.ClickUtil;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.pickview.OptionsPickerView;
import com.syrebex.yzc.watcher.InputLimitWatcher;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardAddActivity extends BaseAuthActivity {

    private ActivityBankCardAddBinding binding;
    private OptionsPickerView bankPicker;
    /**
     * Passed in by the caller; the picker index the user confirms is used as an index into this
     * list.
     */
    private ArrayList<Bank> bankList;
    /**
     * Null until the user confirms a bank; onPrepare reads its id, so submission has to wait for a
     * pick.
     */
    private Bank selectedBank;

    /**
     * Shared by all three fields, so any edit re-evaluates whether the OK layout may be enabled.
     */
    private TextWatcher submitWatcher = new TextWatcher() {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCodeEvent(CodeEvent event) {
        // Events received while this activity is not resumed are dropped, without stopping the
        // loading state.
        if (!resumed)
            return;
        stopLoading();
        // Code 1 finishes with RESULT_OK so the caller can react; any other code leaves the form
        // filled and shows the message.
        if (event.getCode() == 1) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.show(this, event.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankList = (ArrayList<Bank>) getIntent().getSerializableExtra("bankList");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_card_add);
        onInit();
    }

    @Override
    protected void onInit() {
        binding.topBar.tvTitle.setText("添加提成银行账户");
        initBankPicker();
        // Disabled from the start, because no bank is selected and all fields are empty.
        binding.okLayout.setEnabled(false);
        InputLimitWatcher subBankWatcher = new InputLimitWatcher(binding.subBankEdit, 99);
        subBankWatcher.bindVisibilityTarget(binding.clearSubBankLayout);
        binding.subBankEdit.addTextChangedListener(subBankWatcher);
        binding.subBankEdit.addTextChangedListener(submitWatcher);
        binding.subBankEdit.setEnabled(true);
        InputLimitWatcher realNameWatcher = new InputLimitWatcher(binding.realNameEdit, 8);
        realNameWatcher.bindVisibilityTarget(binding.clearRealNameLayout);
        binding.realNameEdit.addTextChangedListener(realNameWatcher);
        binding.realNameEdit.addTextChangedListener(submitWatcher);
        binding.realNameEdit.setEnabled(true);
        InputLimitWatcher bankCardNumberWatcher = new InputLimitWatcher(binding.bankCardNumberEdit, 6);
        bankCardNumberWatcher.bindVisibilityTarget(binding.clearBankCardNumberLayout);
        binding.bankCardNumberEdit.addTextChangedListener(bankCardNumberWatcher);
        binding.bankCardNumberEdit.addTextChangedListener(submitWatcher);
        binding.bankCardNumberEdit.setEnabled(true);
        binding.bankNameView.requestFocus();
    }

    private void initBankPicker() {
        bankPicker = new OptionsPickerView(this);
        bankPicker.setPicker(bankList);
        bankPicker.setCyclic(false);
        // The picker opens on the first bank, but selectedBank stays null until the user confirms
        // a choice.
        bankPicker.setSelectOptions(0);
        bankPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Any exception while reading the choice, such as an index outside bankList, is
                // printed and no further step of the handler runs.
                try {
                    selectedBank = bankList.get(options1);
                    if (selectedBank != null) {
                        // The name view switches to the text_dy_black color once it shows a chosen
                        // bank.
                        binding.bankNameView.setTextColor(ContextCompat.getColor(BankCardAddActivity.this, R.color.text_dy_black));
                        binding.bankNameView.setText(selectedBank.getBankName());
                    }
                    updateSubmitState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void updateSubmitState() {
        if (selectedBank != null
                && StringUtils.isNotEmpty(binding.subBankEdit.getText().toString())
                && StringUtils.isNotEmpty(binding.realNameEdit.getText().toString())
                && StringUtils.isNotEmpty(binding.bankCardNumberEdit.getText().toString())) {
            binding.okLayout.setEnabled(true);
        } else {
            binding.okLayout.setEnabled(false);
        }
    }

    @Override
    protected void onPrepare() {
        showProgress();
        Map<String, String> params = new TreeMap<>();
        params.put("bankId", String.valueOf(selectedBank.getId()));
        params.put("bankName", binding.subBankEdit.getText().toString());
        params.put("realName", binding.realNameEdit.getText().toString());
        // The card number is sent with spaces removed, the same form that clickOk checked for
        // digits.
        params.put("cardNumber", binding.bankCardNumberEdit.getTextWithoutSpace());
        HttpHelper.postRequestWithParams(this, UrlConfig.getBankCardSaveUrl(), params, new CodeCallback());
    }

    public void clickClearSubBank(View view) {
        binding.subBankEdit.setText("");
    }

    public void clickClearRealName(View view) {
        binding.realNameEdit.setText("");
    }

    public void clickClearBankCardNumber(View view) {
        binding.bankCardNumberEdit.setText("");
    }

    public void clickBankName(View view) {
        if (bankPicker != null) {
            bankPicker.show();
        }
    }

    public void clickOk(View view) {
        // Repeated taps within the fast-click window are ignored, so one tap leads to at most one
        // request.
        if (ClickUtil.isFastClick()) return;
        if (selectedBank == null) {
            ToastUtil.show(this, "请选择开户银行");
            return;
        }
        // Spaces are removed before the digit check, so a number typed with spaces between groups
        // is judged on its digits alone.
        if (!StringUtils.isDigits(binding.bankCardNumberEdit.getTextWithoutSpace())) {
            ToastUtil.show(this, "请输入正确的银行卡号");
            return;
        }
        onPrepare();
    }
}
