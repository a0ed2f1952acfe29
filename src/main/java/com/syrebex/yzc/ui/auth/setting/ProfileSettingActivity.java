/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, the address and bank-card
 * counts, and account deletion. The AccountSetting comes from the launching intent. If the intent
 * does not carry it, a request fetches it and the result arrives as an AccountSetting event, which
 * onInitData draws. Edits go out as POST requests, and their results come back as SaveProfileEvent
 * or SavePortraitResponse, which update the matching view without a reload. The avatar flow chains
 * a permission check, the camera or the gallery, cropping into cropUri and an upload of that file,
 * with avatarUri holding the image to crop between those steps.
 */
package com.syrebex.yzc.ui.auth.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ProfileSettingActivityBinding;
import com.syrebex.yzc.eventbus.BankCardAddFinishedEvent;
import com.syrebex.yzc.eventbus.ChangeFragEvent;
import com.syrebex.yzc.eventbus.CodeEvent;
import com.syrebex.yzc.eventbus.ConsigneeListChangeEvent;
import com.syrebex.yzc.eventbus.SavePortraitResponse;
import com.syrebex.yzc.eventbus.SaveProfileEvent;
import com.syrebex.yzc.eventbus.SingleSelectEvent;
import com.syrebex.yzc.http.CodeCallback;
import com.syrebex.yzc.http.GenericCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.callback.SavePortraitCallback;
import com.syrebex.yzc.http.callback.SaveProfileCallback;
import com.syrebex.yzc.model.AccountSetting;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.FileUtils;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.DyPopup.DialogPopupWindow;
import com.syrebex.yzc.view.DyPopup.SelectPopupWindow;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileSettingActivity extends BaseAuthActivity {

    private ProfileSettingActivityBinding   binding;
    /**
     * Must be set before onInitData or handleSaveProfile runs, because both read it directly. The
     * intent extra or the first load supplies it.
     */
    private AccountSetting                  accountSetting;
    /**
     * This is the image the crop step reads. It is reset to the app's own temp file before the
     * camera opens, replaced by a picked image, and set to null when a picked image cannot be
     * resolved to a file.
     */
    private Uri                             avatarUri   = FileUtils.getFileUri("temp.jpg");
    /**
     * A fixed crop output location. uploadPortrait sends the file at this path.
     */
    private Uri                             cropUri     = FileUtils.getFileUri("temp_crop.jpg");

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCodeEvent(CodeEvent event) {
        if (!resumed) {
            return;
        }
        stopLoading();
        // Code 1 removes the stored last_mobile entry and logs out. Only then does it post the
        // fragment change and open home.
        if (event.getCode() == 1) {
            SharedPrefsHelper.remove(this, "last_mobile");
            AppUtils.logout(this);
            EventBus.getDefault().post(new ChangeFragEvent(0));
            ActivityNavigator.openHome(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountSetting(AccountSetting accountSetting) {
        stopLoading();
        this.accountSetting = accountSetting;
        onInitData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSavePortrait(SavePortraitResponse response) {
        stopLoading();
        if (response.getCode() == 1) {
            ToastUtil.show(this, "上传成功");
            // If the success response has no URL, the avatar keeps the image it already shows.
            if (!StringUtils.isEmpty(response.getPortraitUrl())) {
                Glide.with(this)
                        .load(response.getPortraitUrl())
                        .placeholder(R.drawable.img_avatar)
                        .dontAnimate()
                        .into(binding.civAvatar);
            }
        } else {
            ToastUtil.show(this, "上传失败，请重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleConsigneeListChange(ConsigneeListChangeEvent event) {
        // There is no resumed check, so the address count follows events posted while this screen
        // is not in front. Example: a size of 3 shows "3个", and a size of 0 shows the not-set
        // text.
        if (event.getSize() > 0) {
            binding.vgAddress.setVal(String.valueOf(event.getSize()) + "个");
        } else {
            binding.vgAddress.setVal("未设置");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleSelect(SingleSelectEvent event) {
        if (!resumed) {
            return;
        }
        // 0: change avatar, 1: change sex
        switch(event.getType()) {
            case SelectPopupWindow.TYPE_AVATAR: {
                // Position 0 takes a photo and any other position picks from the gallery. Each
                // first asks for its permission under request code 1001 or 1002, and
                // onRequestPermissionsResult carries on with the same step once it is granted.
                if (event.getPosition() == 0) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
                    } else {
                        // 拍照总是写入应用自己的文件，而不是上次选中的相册图片
                        avatarUri = FileUtils.getFileUri("temp.jpg");
                        ActivityNavigator.openCamera(this, avatarUri);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            ActivityNavigator.pickImage(this, avatarUri);
                        } else {
                            // Before KitKat, cropPickedImage writes straight to cropUri, so the
                            // separate crop of avatarUri is skipped.
                            ActivityNavigator.cropPickedImage(this, cropUri, 640, 640);
                        }
                    }
                }
                break;
            }
            case SelectPopupWindow.TYPE_SEX: {
                showProgress();
                Map<String, String> params = new TreeMap<>();
                // The value sent is the reverse of the position: position 0 sends sex 1 and any
                // other position sends 0.
                if (event.getPosition() == 0) {
                    params.put("sex", String.valueOf(1));
                } else {
                    params.put("sex", String.valueOf(0));
                }
                // The select event goes along with the callback, so handleSaveProfile can tell
                // which field changed and what text to show.
                HttpHelper.postRequestWithParams(this, UrlConfig.getUserSetSaveUrl(), params, new SaveProfileCallback(event));
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSaveProfile(SaveProfileEvent event) {
        stopLoading();
        // The progress indicator is stopped before the checks, so it closes even when the result
        // is ignored.
        if (!resumed || event.getCode() != 1) {
            return;
        }
        switch(event.getSelectEvent().getType()) {
            case SelectPopupWindow.TYPE_SEX: {
                // The display text of the chosen option is stored as the sex, not the number sent
                // to the server.
                accountSetting.setSex(event.getSelectEvent().getContent());
                binding.vgSex.setVal(event.getSelectEvent().getContent());
                break;
            }
            case SelectPopupWindow.TYPE_NICK: {
                accountSetting.setNick(event.getSelectEvent().getContent());
                binding.vgNick.setVal(event.getSelectEvent().getContent());
                break;
            }
            default:
                break;
        }
        ToastUtil.show(this, "保存成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBankCardAdded(BankCardAddFinishedEvent event) {
        // The whole AccountSetting is reloaded so the bank-card count updates.
        loadData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array leaves everything as it was. Only the first entry is checked,
        // since each request here asks for a single permission.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 1001) {
                    // As in handleSingleSelect, the camera is always pointed at temp.jpg, not at a
                    // gallery image picked earlier.
                    avatarUri = FileUtils.getFileUri("temp.jpg");
                    ActivityNavigator.openCamera(this, avatarUri);
                } else if (requestCode == 1002) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ActivityNavigator.pickImage(this, avatarUri);
                    } else {
                        ActivityNavigator.cropPickedImage(this, cropUri, 640, 640);
                    }
                }
            } else {
                // Denied requests are passed on with their request code.
                AppUtils.onPermissionResult(this, requestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 40: photo taken, 43: image picked, 41 and 42: cropped image ready for upload
        if (requestCode == 40 && resultCode == RESULT_OK) {
            // Here avatarUri is the camera target set just before the camera opened.
            if (avatarUri != null) {
                ActivityNavigator.cropImage(this, avatarUri, cropUri, 640, 640);
            }
        } else if (requestCode == 42 && resultCode == RESULT_OK) {
            uploadPortrait();
        } else if (requestCode == 43 && resultCode == RESULT_OK) {
            // A picked URI whose path is not an existing file, such as a content URI, is resolved
            // to a real file, first from the URI and then from the intent. If both fail, nothing
            // is cropped.
            if (data != null && data.getData() != null) {
                Uri inputUri = data.getData();
                String inputPath = inputUri.getPath();
                if (!new File(inputPath).exists()) {
                    try {
                        // A null path from either helper makes new File throw. That is caught like
                        // any other failure, so the next fallback runs.
                        avatarUri = ActivityNavigator.getUriForFile(this, new File(FileUtils.getPathFromUri(this, inputUri)));
                    } catch (Exception e) {
                        try {
                            avatarUri = ActivityNavigator.getUriForFile(this, new File(FileUtils.getPathFromIntent(this, data)));
                        } catch (Exception e1) {
                            e.printStackTrace();
                            avatarUri = null;
                        }
                    }
                } else {
                    avatarUri = inputUri;
                }
            }
            if (avatarUri != null) {
                ActivityNavigator.cropImage(this, avatarUri, cropUri, 640, 640);
            }
        } else if (requestCode == 41 && resultCode == RESULT_OK) {
            if (cropUri != null) {
                uploadPortrait();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An AccountSetting passed in by the caller skips the first request, and the content is
        // shown at once.
        if (getIntent().hasExtra("accountSetting")) {
            accountSetting = (AccountSetting) getIntent().getSerializableExtra("accountSetting");
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_setting);
        onInit();
        if (accountSetting == null) {
            binding.msvContent.showLoading();
            loadData();
        } else {
            onInitData();
            binding.msvContent.showContent();
        }
    }

    @Override
    protected void loadData() {
        HttpHelper.postRequest(this, UrlConfig.getUserSetAuthUrl(), new GenericCallback(AccountSetting.class));
    }

    @Override
    protected void onAuthResult() {
        // Shows the loading view and fetches the account again.
        binding.msvContent.showLoading();
        loadData();
    }

    @Override
    protected void onInit() {
        setupStatusView(binding.msvContent);
        binding.topBar.tvTitle.setText("个人资料");
    }

    @Override
    protected void onInitData() {
        // Each field falls back to the not-set text when it is empty, and counts of zero or less
        // also count as not set. Example: a bankCardNum of 2 shows "2个".
        if (!StringUtils.isEmpty(accountSetting.getPortraitUrl())) {
            Glide.with(this)
                    .load(accountSetting.getPortraitUrl())
                    .placeholder(R.drawable.img_avatar)
                    .dontAnimate()
                    .into(binding.civAvatar);
        } else {
            binding.civAvatar.setImageResource(R.drawable.img_avatar);
            binding.civAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (!StringUtils.isEmpty(accountSetting.getNick())) {
            binding.vgNick.setVal(accountSetting.getNick());
        } else {
            binding.vgNick.setVal("未设置");
        }
        if (!StringUtils.isEmpty(accountSetting.getSex())) {
            binding.vgSex.setVal(accountSetting.getSex());
        } else {
            binding.vgSex.setVal("未设置");
        }
        if (accountSetting.getConsigneeNum() > 0) {
            binding.vgAddress.setVal(accountSetting.getConsigneeNum() + "个");
        } else {
            binding.vgAddress.setVal("未设置");
        }
        if (accountSetting.getBankCardNum() > 0) {
            binding.vgBank.setVal(accountSetting.getBankCardNum() + "个");
        } else {
            binding.vgBank.setVal("未设置");
        }
    }

    private void uploadPortrait() {
        if (cropUri == null) {
            return;
        }
        showProgress("上传中...");
        // No extra parameters are sent. The file at cropUri's path is uploaded, and the result
        // arrives as the SavePortraitResponse handled above.
        HttpHelper.uploadAvatar(this,
                UrlConfig.getPortraitSaveUrl(),
                null,
                new File(cropUri.getPath()),
                new SavePortraitCallback());
    }

    public void clickAvatar(View v) {
        new SelectPopupWindow(this, SelectPopupWindow.TYPE_AVATAR).showPopupWindow();
    }

    public void clickNick(View v) {
        final DialogPopupWindow dialog = new DialogPopupWindow(this, "", true, false, "取消", "保存", true, false, false);
        dialog.setTitle("设置昵称");
        // The not-set placeholder is treated like a missing nickname, so the input then starts
        // empty.
        if (accountSetting == null
                || accountSetting.getNick() == null
                || accountSetting.getNick().equals("未设置")) {
            dialog.showNickInput("");
        } else {
            dialog.showNickInput(accountSetting.getNick());
        }
        dialog.setOkListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String content = dialog.getNickInput().getText().toString();
                // The length check uses the trimmed text, so blank input counts as empty. Example:
                // "  ab " counts as 2 and passes. The request below sends the text without
                // trimming.
                int count = content != null ? content.trim().length() : 0;
                if (count == 0) {
                    ToastUtil.show(ProfileSettingActivity.this, "昵称不能为空");
                } else if (count > 8) {
                    ToastUtil.show(ProfileSettingActivity.this, "昵称不得超过8位");
                } else {
                    dialog.dismissWithOutAnima();
                    showProgress();
                    // For a nickname the position is always 0. The typed text becomes the content
                    // that handleSaveProfile writes to the field.
                    final SingleSelectEvent selectEvent = new SingleSelectEvent(SelectPopupWindow.TYPE_NICK, 0, content);
                    Map<String, String> params = new TreeMap<>();
                    params.put("nick", dialog.getNickInput().getText().toString());
                    HttpHelper.postRequestWithParams(ProfileSettingActivity.this, UrlConfig.getUserSetSaveUrl(), params, new SaveProfileCallback(selectEvent));
                }
            }
        });
        dialog.showPopupWindow();
    }

    public void clickSex(View v) {
        new SelectPopupWindow(this, SelectPopupWindow.TYPE_SEX).showPopupWindow();
    }

    public void clickAddress(View v) {
        ActivityNavigator.openConsigneeList(this);
    }

    public void clickBank(View v) {
        ActivityNavigator.openBankCardList(this);
    }

    public void clickDeleteAccount(View v) {
        final DialogPopupWindow dialog = new DialogPopupWindow(this,
                "注销账户后，您的示例金融账户将无法登录。如有疑问，请联系客服：400-0000-000",
                "我再想想",
                "申请注销");
        dialog.setOkListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismissWithOutAnima();
                showProgress();
                // No parameters are sent, and the result comes back through a CodeCallback.
                HttpHelper.postRequest(ProfileSettingActivity.this, UrlConfig.getClearUrl(), new CodeCallback());
            }
        });
        dialog.showPopupWindow();
    }
}
