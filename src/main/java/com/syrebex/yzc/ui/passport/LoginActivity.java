/*
 * Runs the login screen, which has two modes in a flipper: child 0 is verification-code login and
 * child 1 is password login. The login button and the link buttons call sendVerifyCode, which
 * posts a check-mobile request with CheckMobileCallback carrying a request type. checkMobile then
 * acts on the CheckMobileEvent for that type: it sends a code, calls postLogin, or opens
 * find-password. A successful login arrives as a UserInfo event in handleUserInfo, which saves it
 * and either returns a result to the caller or opens home. Saved numbers are kept comma-separated
 * under "mobiles" in shared prefs and shown in a drop-down list. The field mobile holds the
 * unmasked chosen number while the account field shows it masked.
 */
package com.syrebex.yzc.ui.passport;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.syrebex.yzc.R;
import com.syrebex.yzc.action.AppActions;
import com.syrebex.yzc.adapter.list.TipAdapter;
import com.syrebex.yzc.databinding.LoginActivityBinding;
import com.syrebex.yzc.watcher.InputLimitWatcher;
import com.syrebex.yzc.watcher.TextCountDownTimer;
import com.syrebex.yzc.eventbus.ChangeFragEvent;
import com.syrebex.yzc.eventbus.CheckMobileEvent;
import com.syrebex.yzc.eventbus.OperatMobileEvent;
import com.syrebex.yzc.eventbus.StartCountEvent;
import com.syrebex.yzc.http.CheckMobileCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.UserInfoCallback;
import com.syrebex.yzc.model.Agreement;
import com.syrebex.yzc.model.AppInit;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.ui.base.BaseActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.ChannelUtil;
import com.syrebex.yzc.util.ClickUtil;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.SignUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.DyPopup.DialogPopupWindow;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;
import com.syrebex.yzc.view.keyboard.KeyboardTouchListener;
import com.syrebex.yzc.view.keyboard.KeyboardUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Toast text shown when password login or find-password is tried for a number the check
     * reports with code 2, meaning not registered.
     */
    private String unregisteredTip = "该账号未注册，请使用“验证码登录”";

    public LoginActivityBinding binding;

    /**
     * Launch extras, copied into the result intent on success so the caller gets them back; also
     * read for "code" and "message" when the other-device dialog is needed.
     */
    private Bundle extras;

    /**
     * Created on the first refresh that finds saved numbers, then only updated through setTips.
     */
    private TipAdapter mobileAdapter;

    /**
     * Unmasked number picked from the saved list or prefilled in onCreate; requests use it when
     * non-empty because the account field then shows masked text. It is set to empty whenever the
     * account field is cleared.
     */
    private String mobile;

    /**
     * Height given to the rlMobiles drop-down by onMeasure: the summed height of at most the first
     * five rows, capped at the list's measured height.
     */
    private int listHeight;

    private float firstItemsHeight;

    /**
     * True while the drop-down is open; a type-1 OperatMobileEvent is acted on only while this is
     * set.
     */
    private boolean mobilesShown = false;

    private KeyboardUtil keyboardUtil;

    /**
     * Set by checkMobile after a code request; it controls both whether the invite field is shown
     * in code mode and whether postLogin sends the invite code.
     */
    private boolean inviteEnabled;

    /**
     * Shared by the account, code and password fields so every edit re-evaluates the login button;
     * the invite field does not get it, so the invite code never affects the button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateLoginButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Starts the resend countdown only while the resumed flag is set. The code button stays
     * disabled until the timer finishes, then it is enabled again with a resend label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStartCount(StartCountEvent event) {
        if (resumed) {
            stopLoading();

            binding.rlCodeTimer.setEnabled(false);

            final TextCountDownTimer timer = new TextCountDownTimer(this, event.getMillis(), binding.tvCodeTimer,
                    1) {
                @Override
                public void onFinish() {
                    binding.tvCodeTimer.setText("重新发送");
                    binding.rlCodeTimer.setEnabled(true);
                }
            };
            timer.start();
        }
    }

    /**
     * Treats the event as a successful login only when the resumed flag is set and the user id is
     * non-empty; anything else just stops the loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo userInfo) {
        if (resumed &&
                !StringUtils.isEmpty(userInfo.getUserId())) {

            // Stores the current mode so onInit reopens the screen in the mode that last logged
            // in.
            SharedPrefsHelper.putInt(this, "last_login_type", binding.vfSwitch.getDisplayedChild());

            // Read before AppUtils.saveLogin runs, so the comparison below uses the number stored
            // before this login.
            String lastMobile = SharedPrefsHelper.getString(this, "last_mobile");

            AppUtils.saveLogin(this, userInfo);

            // A different account than last time goes to home and posts ChangeFragEvent(0). For
            // example, if last_mobile is A and the login returns B, home opens. If last_mobile is
            // empty or equals B, the caller gets RESULT_OK with its extras.
            if (!StringUtils.isEmpty(lastMobile) && !lastMobile.equals(userInfo.getMobile())) {
                ActivityNavigator.openHome(this);

                EventBus.getDefault().post(new ChangeFragEvent(0));
            } else {
                Intent intent = new Intent();
                if (extras != null) {
                    intent.putExtras(extras);
                }
                setResult(RESULT_OK, intent);
                finishWithoutTransition();
            }

        } else {
            stopLoading();
        }
    }

    /**
     * Handles the check-mobile reply. Code 1 means the number is registered, code 2 means it is
     * not, and any other code shows the server message. The type is what the user asked for: 1 SMS
     * code, 2 voice code, 3 code login, 4 password login, 5 find password. An empty mobile is
     * ignored.
     */
    @Override
    protected void checkMobile(CheckMobileEvent event) {
        if (!StringUtils.isEmpty(event.getMobile())) {
            switch (event.getCode()) {
                case 1:
                case 2://仅验证码才有邀请码
                    switch (event.getType()) {
                        case 1:
                        case 2:
                            // The invite field appears only after a code request for an
                            // unregistered number, and postLogin sends the invite code only while
                            // this is set.
                            inviteEnabled = event.getCode() == 2;

                            binding.layoutInvite.setVisibility(inviteEnabled ?
                                    View.VISIBLE : View.GONE);

                            // A registered number asks for a code of type 3 and a new number for
                            // type 1; type 2 asks for it as a voice code.
                            AppUtils.sendSmsCode(this, event.getMobile(), event.getCode() == 1 ? 3 : 1,
                                    event.getType() == 2);
                            break;
                        case 3: {//走验证码登录
                            // Registered numbers (code 1) log in with type 3 and new numbers (code
                            // 2) with type 1; password is null so no sign is sent.
                            postLogin(event.getMobile(), null, binding.etCode.getText().toString(),
                                    event.getCode() != 1 ? 1 : 3);
                        }
                        break;
                        case 4: {//走密码登录
                            if (event.getCode() == 1) {
                                // Only code 1 reaches this call, so the type sent is always 3;
                                // code is null, so neither code nor invite is added.
                                postLogin(event.getMobile(), binding.etPassword.getText().toString(), null,
                                        event.getCode() != 1 ? 1 : 3);
                            } else {//密码登录，手机号没注册，提示
                                stopLoading();
                                ToastUtil.show(this, unregisteredTip);
                            }
                        }
                        break;
                        // Find-password check: a registered number opens the find-password screen
                        // with the number, and an unregistered one gets the toast.
                        case 5: {
                            stopLoading();
                            if (event.getCode() == 1) {//该手机号已注册
                                ActivityNavigator.openFindPassword(this, event.getMobile());
                            } else {
                                ToastUtil.show(this, unregisteredTip);
                            }
                        }
                        break;
                    }
                    break;
                default:
                    stopLoading();
                    ToastUtil.show(this, event.getMsg());
                    break;
            }
        }
    }

    /**
     * Type 1 selects a number from the open drop-down, fills it masked and closes the list. Type 0
     * deletes it from the saved list and refreshes, which hides the list controls when none are
     * left. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOperatMobile(OperatMobileEvent event) {
        switch (event.getType()) {
            case 1:
                if (mobilesShown) {
                    mobilesShown = false;
                    setMobile(event.getMobile());
                    collapseMobiles();
                }
                break;
            case 0:
                SharedPrefsHelper.removeMobile(this, event.getMobile());
                refreshMobiles();
                break;
        }
    }

    /**
     * Order matters: binding must exist before onInit and initMobileList use it, and the list is
     * set up before the first saved number is prefilled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.setPendingFlag(false);

        extras = getIntent().getExtras();

        transitionEnabled = false;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        onInit();
        initMobileList();
        showAgreement();

        String mobiles = SharedPrefsHelper.getString(this, "mobiles");

        if (StringUtils.isNotEmpty(mobiles)) {//至少有一个手机号，自动填充上次登录的
            String[] showMobiles = mobiles.split(",");
            // The first entry is used, e.g. "A,B" prefills A.
            setMobile(showMobiles[0]);
        }

        if (extras != null && extras.containsKey("code") &&
                extras.getInt("code") == 40102) {// 该账号已在其他设备登录
            // The dialog waits until rlNext has been laid out. The listener removes itself first,
            // so the dialog shows only once.
            binding.rlNext.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.rlNext.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    showOtherDeviceDialog();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Forwards the child screen's result and finishes, except when resultCode is 1 or when request
     * 6 came back canceled. For example, request 6 with RESULT_OK finishes, request 6 with
     * RESULT_CANCELED stays, and any request with resultCode 1 stays.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != 6 || resultCode != RESULT_CANCELED) &&
                resultCode != 1) {
            Intent intent = new Intent();
            if (extras != null) {
                intent.putExtras(extras);
            }
            setResult(resultCode, intent);

            finishWithoutTransition();
        }

    }

    /**
     * Sets up the title, the restored mode, the field watchers and the keyboard. The login button
     * starts disabled until updateLoginButton sees the required fields.
     */
    @Override
    protected void onInit() {
        binding.topBar.tvTitle.setText("登录");

        binding.rlNext.setEnabled(false);

        // The animations are attached only after this restore, so restoring the mode is not
        // animated and only later switches are.
        binding.vfSwitch.setDisplayedChild(SharedPrefsHelper.getInt(this, "last_login_type"));
        updateLoginMode();

        binding.vfSwitch.setInAnimation(
                this, R.anim.switch_from_right);
        binding.vfSwitch.setOutAnimation(
                this, R.anim.switch_to_left);

        // Each input gets an InputLimitWatcher bound to its clear control. Account, code and
        // password also get the shared textWatcher.
        InputLimitWatcher accountWatcher = new InputLimitWatcher(binding.etAccount, 0);
        accountWatcher.bindVisibilityTarget(binding.rlClear);
        binding.etAccount.addTextChangedListener(accountWatcher);
        binding.etAccount.addTextChangedListener(textWatcher);

        InputLimitWatcher codeWatcher = new InputLimitWatcher(binding.etCode, 3);
        codeWatcher.bindVisibilityTarget(binding.layoutClearCode);
        binding.etCode.addTextChangedListener(codeWatcher);
        binding.etCode.addTextChangedListener(textWatcher);

        InputLimitWatcher passwordWatcher = new InputLimitWatcher(binding.etPassword, 1);
        passwordWatcher.bindVisibilityTarget(binding.layoutClearPassword);
        binding.etPassword.addTextChangedListener(passwordWatcher);
        binding.etPassword.addTextChangedListener(textWatcher);

        InputLimitWatcher inviteWatcher = new InputLimitWatcher(binding.etInvite, 99);
        inviteWatcher.bindVisibilityTarget(binding.layoutClearInvite);
        binding.etInvite.addTextChangedListener(inviteWatcher);

        binding.rlMobiles.setEnabled(false);

        initKeyboard();
    }

    /**
     * Creates the KeyboardUtil used for the password field. The agreement area is hidden for
     * keyboard state 1 and shown again for state 3; other states leave it unchanged.
     */
    private void initKeyboard() {
        keyboardUtil = new KeyboardUtil(this, binding.rlRoot, binding.svContent);

        keyboardUtil.setKeyBoardStateChangeListener(new KeyboardUtil.KeyBoardStateChangeListener() {
            @Override
            public void KeyBoardStateChange(int state, EditText editText) {
                if (state == 1) {
                    binding.layoutAgreement.setVisibility(View.GONE);
                } else if (state == 3) {//安全键盘隐藏
                    binding.layoutAgreement.setVisibility(View.VISIBLE);
                }
            }
        });

        // Touching the password field opens the keyboard through KeyboardUtil instead of handling
        // it here.
        binding.etPassword.setOnTouchListener(new KeyboardTouchListener(keyboardUtil,
                6, -1));

        View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && keyboardUtil.isShow) {//如果当前显示安全键盘
                    keyboardUtil.hideKeyboardLayoutWithoutAnim();//先隐藏 然后能够直接切换
                }
            }
        };
        //为了实现切换时候直接跳 不会忽闪现象
        binding.etAccount.setOnFocusChangeListener(listener);
        // The password field gets no such listener, so focusing it does not hide the custom
        // keyboard.
        binding.etCode.setOnFocusChangeListener(listener);

        //密码登录时在账号框按回车：收起系统键盘并弹出安全键盘；按删除键清空已填充的手机号
        binding.etAccount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && !keyboardUtil.isShow &&
                        binding.vfSwitch.getDisplayedChild() == 1) {
                    keyboardUtil.hideSystemKeyBoard();
                    // The 100 ms delay lets the system keyboard close before the custom keyboard
                    // is shown on the password field.
                    binding.etPassword.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboardUtil.setKeyboardInputType(6);
                            keyboardUtil.show(binding.etPassword, true);
                        }
                    }, 100);
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // While a chosen number is shown masked, one delete clears the whole field and
                    // the stored number instead of editing the masked text. With mobile empty,
                    // delete falls through to normal editing.
                    if (!StringUtils.isEmpty(mobile)) {
                        binding.etAccount.setText("");
                        mobile = "";
                    }
                }
                // Returning false lets the field still handle every key itself.
                return false;
            }
        });
    }

    /**
     * Starts a check-mobile request and passes the type to CheckMobileCallback so checkMobile
     * knows what to do next. The number is the stored unmasked one when set, otherwise the typed
     * text.
     */
    private void sendVerifyCode(int type) {
        showProgress();

        String mobileTemp = StringUtils.isEmpty(mobile) ?
                binding.etAccount.getText().toString() :
                mobile;

        Map<String, String> params = new TreeMap<>();
        params.put("mobile", mobileTemp);

        HttpHelper.postRequestFull(this, UrlConfig.getCheckMobileUrl(), params, false,
                new CheckMobileCallback(type, mobileTemp));
    }

    /**
     * Builds the login request. ts is the current time in whole seconds. The password itself is
     * never put in the map; only SignUtil.sign(ts, password) goes in as sign, and only when a
     * password is given.
     */
    private void postLogin(String mobileTemp, String password, String code, int type) {
        String ts = String.valueOf((int) (new Date().getTime() / 1000));

        // A TreeMap keeps the parameters iterated in sorted key order.
        Map<String, String> params = new TreeMap<>();

        params.put("mobile", mobileTemp);
        params.put("ts", ts);
        if (StringUtils.isNotEmpty(password)) {
            params.put("sign", SignUtil.sign(ts, password));
        }

        // The code, and the invite code when inviteEnabled is set and the trimmed invite text is
        // non-empty, are sent only for code login.
        if (StringUtils.isNotEmpty(code)) {
            params.put("code", code);

            if (inviteEnabled && StringUtils.isNotEmpty(binding.etInvite.getText().toString().trim())) {//已开启邀请验证注册
                params.put("inviteCode", binding.etInvite.getText().toString().trim());
            }
        }

        params.put("equipmentNo", AppUtils.getEquipmentNo(this));
        params.put("channel", ChannelUtil.getChannel(this));
        params.put("appVersion", String.valueOf(UrlConfig.appVersionCode));
        params.put("osType", "1");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("brand", Build.BRAND);
        params.put("product", Build.PRODUCT);
        params.put("model", Build.MODEL);
        params.put("deviceInfo", Build.DEVICE);

        // Type comes from checkMobile: 1 for a new number with a code, 3 for a registered one.
        params.put("type", String.valueOf(type));

        HttpHelper.postRequestWithParams(this, UrlConfig.getNewUserLoginUrl(), params,
                new UserInfoCallback(mobileTemp));
    }

    /**
     * Code mode checks with type 3 and password mode with type 4, so checkMobile picks the
     * matching login path.
     */
    @Override
    protected void onPrepare() {
        showProgress();

        sendVerifyCode(binding.vfSwitch.getDisplayedChild() == 0 ? 3 : 4);
    }

    /**
     * Uses a layout manager that sizes both the list and its container from the measured rows. It
     * calls refreshMobiles to load the adapter.
     */
    public void initMobileList() {

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager
                .VERTICAL,
                false) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                                  int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);

                int width = binding.rvContent.getMeasuredWidth();
                // Read after super.onMeasure, so this is the height the default measure produced;
                // 0 means no limit.
                int maxHeight = binding.rvContent.getMeasuredHeight();

                int count = state.getItemCount();

                int itemH = 0;

                for (int i = 0; i < count; ++i) {
                    View view = null;
                    try {
                        // A row that cannot be obtained is logged and skipped.
                        view = recycler.getViewForPosition(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (view != null) {
                        // Rows are only measured while the running total is below maxHeight (or
                        // there is no limit). Each row adds top margin, measured height and bottom
                        // margin.
                        if (itemH < maxHeight || maxHeight == 0) {
                            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view
                                    .getLayoutParams();
                            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                                    getPaddingLeft() + getPaddingRight(),
                                    p.width);
                            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                                    getPaddingTop() + getPaddingBottom(),
                                    p.height);
                            view.measure(childWidthSpec, childHeightSpec);

                            int height = view.getMeasuredHeight() + p.bottomMargin;
                            itemH = itemH + p.topMargin + height;

                            if (firstItemsHeight <= 0f) {
                                firstItemsHeight = itemH;
                            }

                            // Only the first five rows set listHeight. For example, seven 40 px
                            // rows with no margins and no limit give itemH 280 but listHeight 200.
                            if (i < 5) {
                                listHeight = itemH;
                            }
                        }
                        recycler.recycleView(view);
                    }
                }

                if (maxHeight > 0 && listHeight > 0) {
                    listHeight = Math.min(maxHeight, listHeight);
                }

                ViewGroup.LayoutParams lp = binding.rlMobiles.getLayoutParams();
                // The container height is set directly here, so the drop-down follows the latest
                // measure.
                lp.height = listHeight;

                // The list height is the total row height, capped at maxHeight when that is
                // positive.
                setMeasuredDimension(width, maxHeight > 0 ? Math.min(maxHeight, itemH) : itemH);
            }

        };

        binding.rvContent.setLayoutManager(layoutManager);

        refreshMobiles();
    }

    /**
     * Reloads the saved numbers. With none, it closes the list and hides its icon, the list and
     * the arrow. Otherwise it shows the icon and arrow but leaves the list's open state as it was.
     */
    private void refreshMobiles() {
        String mobiles = SharedPrefsHelper.getString(this, "mobiles");
        if (StringUtils.isEmpty(mobiles)) {
            mobilesShown = false;
            binding.ivMobiles.setSelected(false);
            binding.ivMobiles.setVisibility(View.GONE);
            binding.rlMobiles.setVisibility(View.GONE);
            binding.rlArrowDown.setVisibility(View.GONE);
        } else {
            String[] showMobiles = mobiles.split(",");

            if (mobileAdapter == null) {
                mobileAdapter = new TipAdapter(this, showMobiles);
                binding.rvContent.setAdapter(mobileAdapter);
            } else {
                mobileAdapter.setTips(showMobiles);
            }

            binding.ivMobiles.setVisibility(View.VISIBLE);

            binding.rlArrowDown.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Takes the server agreements from the cached AppInit when present and always appends the
     * local privacy policy last, so at least one agreement is shown.
     */
    private void showAgreement() {
        List<Agreement> agreementList = new ArrayList<>();
        AppInit appInit = SharedPrefsHelper.getAppInit(this);

        if (appInit != null &&
                StringUtils.isListNotEmpty(appInit.getRegisterAgreementList())) {
            agreementList.addAll(appInit.getRegisterAgreementList());
        }
        Agreement agreement = new Agreement();
        agreement.setName("用户隐私政策");
        agreement.setUrl1("file:///android_asset/private.html");
        agreementList.add(agreement);

        AppActions.getInstance().showAgreements(this, binding.layoutAgreement, binding
                .tvAgreement, agreementList, "提请注意，您点击“登录”即视为您确认签署", "，相关协议内容您已充分知悉并理解。");
    }

    /**
     * Clears last_mobile and sets the pending flag to true, the opposite of onCreate, then reports
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        SharedPrefsHelper.remove(this, "last_mobile");

        AppUtils.setPendingFlag(true);

        setResult(RESULT_CANCELED);

        finish();
    }

    /**
     * The arrow is turned 180 degrees to show the list is open; collapseMobiles turns it back to
     * 0.
     */
    private void expandMobiles() {
        binding.rlArrowDown.setRotation(180);
        binding.rlMobiles.setVisibility(View.VISIBLE);
    }

    /**
     * Code mode shows the invite field only if inviteEnabled is set; password mode always hides it
     * and shows the find-password entry. The button is rechecked because the required field
     * depends on the mode.
     */
    private void updateLoginMode() {
        if (binding.vfSwitch.getDisplayedChild() == 0) {//验证码登录
            binding.layoutFind.setVisibility(View.GONE);
            binding.layoutInvite.setVisibility(inviteEnabled ? View.VISIBLE : View.GONE);

            binding.tvTip.setText("验证即登录，未注册将自动创建账号");
            binding.tvLoginType.setText("密码登录");
        } else {
            binding.layoutFind.setVisibility(View.VISIBLE);
            binding.layoutInvite.setVisibility(View.GONE);
            binding.tvTip.setText("未注册/未设置密码的用户，请使用验证码登录");
            binding.tvLoginType.setText("验证码登录");
        }

        updateLoginButton();
    }

    private void collapseMobiles() {
        binding.rlArrowDown.setRotation(0);
        binding.rlMobiles.setVisibility(View.GONE);
    }

    /**
     * Stores the raw number and shows it masked; setting the text fires the watchers, so the login
     * button is rechecked. The cursor is then placed at the end.
     */
    private void setMobile(String mobile) {
        this.mobile = mobile;
        binding.etAccount.setText(StringUtils.maskPhoneNumber(this.mobile));
        binding.etAccount.setSelection(binding.etAccount.length());
    }

    /**
     * Enabled only when the account is non-empty and the active mode's field is non-empty. For
     * example, in password mode with a code typed but an empty password, it stays disabled.
     */
    private void updateLoginButton() {
        if (StringUtils.isNotEmpty(binding.etAccount.getText()
                .toString())) {

            if (binding.vfSwitch.getDisplayedChild() == 0 && StringUtils.isNotEmpty(binding.etCode.getText()
                    .toString())) {
                binding.rlNext.setEnabled(true);
            } else if (binding.vfSwitch.getDisplayedChild() == 1 && StringUtils.isNotEmpty(
                    binding.etPassword.getText()
                            .toString())) {
                binding.rlNext.setEnabled(true);
            } else {
                binding.rlNext.setEnabled(false);
            }
        } else {
            binding.rlNext.setEnabled(false);
        }
    }

    /**
     * Only called when onCreate found extras with code 40102, so extras is not null here. The
     * server message is used when given, otherwise a default text; the OK button just dismisses.
     */
    private void showOtherDeviceDialog() {
        final DialogPopupWindow dialog = new DialogPopupWindow(this,
                extras.getString("message", "亲，您的账号已在其他设备登录，请注意账户安全。如非本人操作，请立即登录并在账户中心修改密码。"), false, false, "取消", "我知道了");
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showPopupWindow();
    }

    /**
     * Checks run in order: the fast-click guard, a valid number from mobile or the typed text,
     * then a valid code length in code mode or at least six password characters in password mode.
     * Only then does onPrepare start the check.
     */
    public void clickNext(View v) {
        if (ClickUtil.isFastClick()) {// 防止快速点击按钮的时候出现重复申请的问题
            return;
        }

        if (StringUtils.isMobileNumber(mobile) || StringUtils.isMobileNumber(binding.etAccount
                .getText().toString())) {
            if (binding.vfSwitch.getDisplayedChild() == 0) {
                if (!StringUtils.isVerifyCodeLength(binding.etCode.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的验证码");
                    return;
                }
            } else if (binding.vfSwitch.getDisplayedChild() == 1) {
                if (!StringUtils.isAtLeastSixChars(binding.etPassword.getText().toString())) {
                    ToastUtil.show(this, "密码长度不得低于6位");
                    return;
                }
            }

            onPrepare();
        } else {
            ToastUtil.show(this, "请输入正确的手机号码");
        }

    }

    /**
     * Requests an SMS code (type 1); checkMobile then sends it and decides whether the invite
     * field appears.
     */
    public void clickGetSmsCode(View v) {
        if (StringUtils.isMobileNumber(mobile) || StringUtils.isMobileNumber(binding.etAccount
                .getText().toString())) {
            sendVerifyCode(1);
        } else {
            ToastUtil.show(this, "请输入正确的手机号码");
        }
    }

    /**
     * Same as the SMS request but with type 2, which makes checkMobile ask for a voice code.
     */
    public void clickGetVoiceCode(View v) {
        if (StringUtils.isMobileNumber(mobile) || StringUtils.isMobileNumber(binding.etAccount
                .getText().toString())) {
            sendVerifyCode(2);
        } else {
            ToastUtil.show(this, "请输入正确的手机号码");
        }
    }

    /**
     * Type 5 makes checkMobile open find-password for a registered number or show the unregistered
     * toast.
     */
    public void clickFind(View v) {
        if (StringUtils.isMobileNumber(mobile) || StringUtils.isMobileNumber(binding.etAccount
                .getText().toString())) {
            sendVerifyCode(5);
        } else {
            ToastUtil.show(this, "请输入正确的手机号码");
        }
    }

    /**
     * Both are cleared because the field may show a masked number while mobile holds the raw one.
     */
    public void clickClearAccount(View v) {
        binding.etAccount.setText("");
        mobile = "";
    }

    public void clickClearPassword(View v) {
        binding.etPassword.setText("");
    }

    public void clickClearCode(View v) {
        binding.etCode.setText("");
    }

    /**
     * Toggles the drop-down and keeps mobilesShown in step with it.
     */
    public void clickShowMobiles(View v) {
        if (mobilesShown) {
            mobilesShown = false;
            collapseMobiles();
        } else {
            mobilesShown = true;
            expandMobiles();
        }
    }

    /**
     * showNext moves to the other mode, and updateLoginMode refreshes the labels, the invite field
     * and the button for it.
     */
    public void clickSwitch(View v) {
        binding.vfSwitch.showNext();
        updateLoginMode();
    }

    /**
     * Selected means the password is shown in plain text. After the change, the cursor is moved
     * back to the end of the text.
     */
    public void clickEye(View v) {
        binding.ivEye.setSelected(!binding.ivEye.isSelected());

        if (binding.ivEye.isSelected()) {
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        binding.etPassword.setSelection(binding.etPassword.length());
    }

}
