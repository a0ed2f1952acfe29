/*
 * Collects a reservation for a product passed in as a serializable extra: a contact name, a mobile
 * number and an amount. The mobile field starts with the user's own number in masked form.
 * userMobile holds that number and agentMobile holds the number that will be sent, and clickOk
 * decides between the stored one and whatever was typed. Each field's text watcher calls
 * updateSubmitState to enable submit. clickOk validates and calls onPrepare to post the form, and
 * a CodeEvent with code 1 opens the result screen and closes this one.
 */
package com.syrebex.yzc.ui.product;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.ProductYieldAdapter;
import com.syrebex.yzc.databinding.ProductAgreeActivityBinding;
import com.syrebex.yzc.watcher.InputLimitWatcher;
import com.syrebex.yzc.eventbus.CodeEvent;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.CodeCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ClickUtil;
import com.syrebex.yzc.view.DyPopup.CustomerServicePopupWindow;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GDAgreeActivity extends BaseAuthActivity {

    /**
     * On any code other than 1 the progress is stopped, but no message is shown and the screen
     * stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCodeEvent(CodeEvent event) {

        stopLoading();
        if (event.getCode() == 1) {
            ActivityNavigator.openResult(this);
            finishWithoutTransition();
        }
    }

    private ProductAgreeActivityBinding binding;
    private Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        product = (Product) getIntent().getSerializableExtra("product");
        // A missing product or a non-positive id closes the screen before the layout exists, so
        // binding stays null on that path.
        if (product == null || product.getProductId() <= 0) {
            finishWithoutTransition();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_product_agree);
            onInit();
        }
    }

    @Override
    protected void onInit() {

        binding.topBar.tvTitle.setText("预约");
        binding.topBar.tvRight.setText(getString(R.string.right_contact_kf));
        binding.topBar.tvRight.setVisibility(View.VISIBLE);
        binding.topBar.layoutRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new CustomerServicePopupWindow(GDAgreeActivity.this).showPopupWindow();
            }
        });

        // Submit starts disabled. The mobile prefill below happens before any watcher is attached,
        // so it does not enable the button; the button waits until an amount is typed as well.
        binding.rlOk.setEnabled(false);
        binding.tvTitle.setText(product.getTitle());
        binding.tvSubtitle.setText(AppUtils.getIncomeLabel(product.getCategoryId()));
        binding.rvYield.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvYield.setAdapter(new ProductYieldAdapter(this, product.getShouyiDescList(), true));

        userMobile = AppUtils.getMobile(this);
        // agentMobile starts as the full number, so submitting without touching the field sends
        // the unmasked value rather than the masked text on screen.
        agentMobile = userMobile;
        binding.etMobile.setText(StringUtils.maskPhoneNumber(agentMobile));
        binding.etMobile.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Deleting from the prefilled masked number clears it so a new one can be typed
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Emptying userMobile makes the clear happen only once, so later deletes edit
                    // the field normally; it also tells clickOk the prefill is gone.
                    if (!StringUtils.isEmpty(userMobile)) {
                        binding.etMobile.setText("");
                        userMobile = "";
                    }
                }
                // Returning false leaves the key event to the field's own handling.
                return false;
            }
        });

        InputLimitWatcher nameWatcher = new InputLimitWatcher(binding.etName, 99);
        nameWatcher.bindVisibilityTarget(binding.rlClearName);
        binding.etName.addTextChangedListener(nameWatcher);
        // Each field gets its limit watcher first, then the shared textWatcher that re-evaluates
        // the submit button.
        binding.etName.addTextChangedListener(textWatcher);

        InputLimitWatcher mobileWatcher = new InputLimitWatcher(binding.etMobile, 0);
        mobileWatcher.bindVisibilityTarget(binding.rlClearMobile);
        binding.etMobile.addTextChangedListener(mobileWatcher);
        binding.etMobile.addTextChangedListener(textWatcher);

        InputLimitWatcher amountWatcher = new InputLimitWatcher(binding.etAmount, 2);
        amountWatcher.bindVisibilityTarget(binding.rlClearAmount);
        binding.etAmount.addTextChangedListener(amountWatcher);
        binding.etAmount.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onPrepare() {

        if (product == null || product.getProductId() <= 0) {
            return;
        }

        showProgress();

        Map<String, String> params = new TreeMap<>();
        params.put("productId", String.valueOf(product.getProductId()));
        params.put("yieldId", String.valueOf(product.getYieldId()));
        params.put("agName", binding.etName.getText().toString());
        // agMobile comes from agentMobile as last set by clickOk, not from the field text, which
        // may still be the masked prefill.
        params.put("agMobile", agentMobile);
        params.put("agMoney", binding.etAmount.getText().toString());

        HttpHelper.postRequestFull(this, UrlConfig.getAgreeProductUrl(), params, true, new CodeCallback());
    }

    private String userMobile;
    private String agentMobile;

    /**
     * Being a field initializer, this already exists when onInit attaches it during onCreate, even
     * though it is declared further down.
     */
    private TextWatcher textWatcher = new TextWatcher() {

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

        // The name is optional: only an empty mobile or amount keeps the button disabled.
        if (StringUtils.isEmpty(binding.etMobile.getText().toString()) || StringUtils.isEmpty(binding.etAmount.getText().toString())) {
            binding.rlOk.setEnabled(false);
        } else {
            binding.rlOk.setEnabled(true);
        }
    }

    public void clickOk(View view) {

        if (!ClickUtil.isFastClick()) {

            String amount = binding.etAmount.getText().toString();

            // Once the prefilled number was cleared or changed, use what the user typed
            if (StringUtils.isEmpty(userMobile)
                    || !binding.etMobile.getText().toString().equals(StringUtils.maskPhoneNumber(userMobile))) {
                agentMobile = binding.etMobile.getText().toString();
            }

            // Mobile is checked before amount, so only the first problem is reported. When the
            // prefill was kept, isMobileNumber runs on the full stored number.
            if (!StringUtils.isMobileNumber(agentMobile)) {
                ToastUtil.show(this, "请输入正确的手机号码");
            } else if (!StringUtils.isNumeric(amount)) {
                ToastUtil.show(this, "请输入正确的金额");
            } else {
                onPrepare();
            }
        }
    }

    public void clickClearName(View view) {

        binding.etName.setText("");
    }

    /**
     * Clearing fires the watchers and disables submit. userMobile is left as is, so clickOk later
     * compares the new text with the masked prefill and, when they differ, takes the typed text.
     */
    public void clickClearMobile(View view) {

        binding.etMobile.setText("");
    }

    public void clickClearAmount(View view) {

        binding.etAmount.setText("");
    }
}
