/*
 * Exercises the account-settings and profile screens against ApiServer, checking results both in
 * the views and in the user record the server stores. Taps go through MyTest.tap, which spaces
 * them past the app's click throttle. Replies are changed per test with server().answer before the
 * screen makes its call. The camera, crop and album apps are played by the test: it grants the
 * requested permission, writes a one-colour JPEG where EXTRA_OUTPUT points and returns RESULT_OK.
 * Each upload is then checked by the centre colour of the avatar bitmaps.
 */
package com.syrebex.yzc.ui.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.ui.auth.setting.ProfileSettingActivity;
import com.syrebex.yzc.ui.common.WebBrowser;
import com.syrebex.yzc.ui.main.HomeActivity;
import com.syrebex.yzc.ui.passport.FindActivity;
import com.syrebex.yzc.ui.passport.SetPasswordActivity;
import com.syrebex.yzc.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Scanner;

import static com.syrebex.yzc.ui.auth.MyTest.tap;
import static com.syrebex.yzc.ui.auth.MyTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and profile screens reached from the "my" tab. */
public class MySettingsTest extends AppTestBase {

    @Test
    public void accountSettingsShowAccountAndOpenTheirRows() throws Exception {
        // 2048 bytes in the cache dir should show as 2.00KB, since 2048 / 1024 = 2; clearing the
        // cache must delete the file and show 0B.
        File cached = new File(context().getCacheDir(), "page.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        HomeActivity home = MyTest.openMyTab();
        home.findViewById(R.id.settings_icon).performClick();
        ActivityController<AccountSettingActivity> screen =
                Robolectric.buildActivity(AccountSettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        AccountSettingActivity settings = screen.get();
        View root = settings.getWindow().getDecorView();
        waitUntil(() -> showsText(root, "重置密码"));
        assertTrue(showsText(root, "138****0001"));
        assertTrue(showsText(root, "1.0.0"));
        assertTrue(showsText(root, "2.00KB"));

        tap(root, "清理缓存");
        assertEquals("缓存清除成功", toast());
        assertTrue(showsText(root, "0B"));
        assertFalse(cached.exists());

        tap(root, "重置密码");
        Intent find = shadowOf(settings).getNextStartedActivity();
        assertEquals(FindActivity.class.getName(), find.getComponent().getClassName());
        assertEquals(MOBILE, find.getStringExtra("mobile"));
        // The new reply reports no password; pausing and resuming makes the screen fetch again,
        // and the row then offers to set a password instead of resetting one.
        server().answer("/user/center/user/set/auth", "{\"code\":1,\"redir\":0,\"msg\":\"\",\"data\":{\"isHavePaw\":false}}");
        screen.pause().resume();
        waitUntil(() -> showsText(root, "设置密码"));
        tap(root, "设置密码");
        assertEquals(SetPasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        tap(root, "用户注册协议");
        Intent agreement = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebBrowser.class.getName(), agreement.getComponent().getClassName());
        // The agreement is passed as text in the content extra, while the privacy policy below is
        // a url to a bundled asset.
        assertEquals("《用户注册协议》", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("content").contains("欢迎注册"));

        tap(root, "用户隐私政策");
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals("file:///android_asset/private.html", privacy.getStringExtra("url"));
        try (InputStream in = settings.getAssets().open("private.html")) {
            // The \A delimiter makes next() return the whole asset, proving the file exists and
            // carries its title.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("用户隐私政策"));
        }
    }

    @Test
    public void versionCheckOffersNewerVersionElseSaysLatest() throws Exception {
        login();
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        tap(root, "当前版本");
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        // The server's default version reply is newer than the app's, so the update popup shows
        // its content with the line breaks kept.
        assertTrue(showsText(latestPopup().getContentView(), "1. 产品列表支持更多筛选\n2. 修复已知问题"));
        latestPopup().getContentView().findViewById(R.id.close_button).performClick();

        // v_code 1 matches the installed version code, so the next check only toasts that the app
        // is up to date.
        server().answer("/config/version", "{\"v_code\":1,\"v_name\":\"1.0.0\",\"content\":\"\",\"url\":\"\",\"isForce\":1}");
        tap(root, "当前版本");
        waitUntil(() -> "当前已是最新版本".equals(toast()));
    }

    /** Writes a one-colour JPEG where the intent asks for its output, as a camera or crop app does. */
    private static void answer(Activity activity, Intent request, Intent result, int color) throws Exception {
        // EXTRA_OUTPUT must be a file Uri; its path is where the screen will read the picture
        // from.
        File file = new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The screen's target folder may not exist yet.
        file.getParentFile().mkdirs();
        // A 64 by 64 single-colour image keeps its colour through JPEG compression closely enough
        // for shows().
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // result may be null, as with camera and crop, where the file at EXTRA_OUTPUT is the
        // answer.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** The user allows the permission the screen asked for. */
    private static void grant(Activity activity, String permission, int requestCode) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Fails unless the screen asked for exactly this permission with this request code.
        assertEquals(requestCode, asked.requestCode);
        assertEquals(permission, asked.requestedPermissions[0]);
        // The grant is recorded before the callback runs, so a later permission check by the
        // screen agrees with it.
        shadowOf((android.app.Application) context()).grantPermissions(permission);
        activity.onRequestPermissionsResult(requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static boolean shows(ImageView view, int color) {
        Drawable d = view.getDrawable();
        // Anything but a BitmapDrawable, such as a placeholder of another type, counts as not
        // showing the colour.
        if (!(d instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Only the centre pixel is sampled.
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // The per-channel differences are summed and must stay under 30; a centre read as (250, 3,
        // 2) against pure red (255, 0, 0) gives 5 + 3 + 2 = 10 and passes.
        return Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                + Math.abs(Color.blue(p) - Color.blue(color)) < 30;
    }

    @Test
    public void avatarFromCameraOrAlbumIsUploadedAndShown() throws Exception {
        HomeActivity home = MyTest.openMyTab();
        home.findViewById(R.id.avatar_view).performClick();
        ProfileSettingActivity profile = follow(home, ProfileSettingActivity.class);
        View root = profile.getWindow().getDecorView();
        waitUntil(() -> showsText(root, "小易"));

        tap(root, "头像");
        tap(latestPopup().getContentView(), "拍照");
        // The camera is asked with request code 1001; the album further down uses 1002 for
        // storage.
        grant(profile, Manifest.permission.CAMERA, 1001);
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        answer(profile, camera, null, Color.RED);
        // The camera's answer is followed by a crop request, answered with the same colour.
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        answer(profile, crop, null, Color.RED);
        waitUntil(() -> "上传成功".equals(toast()));
        // The upload changed the user's portraitUrl on the server; both the profile avatar and
        // Home's avatar must then refresh.
        String first = server().user(MOBILE).get("portraitUrl").getAsString();
        assertTrue(first.endsWith(".jpg"));
        waitUntil(() -> shows(profile.findViewById(R.id.id_civ_avatar), Color.RED)
                && shows(home.findViewById(R.id.avatar_view), Color.RED));

        // Cleared so the next wait matches the second upload's toast rather than the first one.
        ShadowToast.reset();
        tap(root, "头像");
        tap(latestPopup().getContentView(), "相册");
        grant(profile, Manifest.permission.READ_EXTERNAL_STORAGE, 1002);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(context().getFilesDir(), "album.jpg");
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The album returns the picked file's Uri as data, and the crop request must take that Uri
        // as its input.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop = shadowOf(profile).getNextStartedActivity();
        assertEquals(Uri.fromFile(picked), crop.getData());
        answer(profile, crop, null, Color.BLUE);
        waitUntil(() -> "上传成功".equals(toast()));
        // A second upload must store a new URL rather than reuse the first one.
        assertNotEquals(first, server().user(MOBILE).get("portraitUrl").getAsString());
        waitUntil(() -> shows(profile.findViewById(R.id.id_civ_avatar), Color.BLUE)
                && shows(home.findViewById(R.id.avatar_view), Color.BLUE));

        // a later photo goes to the app's own file, not over the picked album photo
        tap(root, "头像");
        tap(latestPopup().getContentView(), "拍照");
        // The later camera request must write to the same file as the first one.
        Uri photo2 = shadowOf(profile).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), photo2);
    }

    /** A reply the server does not count as done (code 2) still closes the spinner, for a save and for a deletion request. */
    @Test
    public void notDoneRepliesCloseTheSpinner() throws Exception {
        login();
        // Code 2 replies for both saving the profile and the deletion request.
        server().answer("/user/center/set/save/auth", "{\"code\":2,\"redir\":0,\"msg\":\"\"}");
        server().answer("/user/clear/auth", "{\"code\":2,\"redir\":0,\"msg\":\"\"}");
        ProfileSettingActivity profile = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        View root = profile.getWindow().getDecorView();
        waitUntil(() -> showsText(root, "小易"));

        tap(root, "性别");
        tap(latestPopup().getContentView(), "女");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After the dialog closes, the sex row still shows its old value.
        assertFalse(showsText(root, "女"));

        profile.findViewById(R.id.vg_delete).performClick();
        tap(latestPopup().getContentView(), "申请注销");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The deletion request was not done, so the user is still logged in.
        assertTrue(AppUtils.isLoggedIn(profile));
    }

    @Test
    public void nicknameAndSexAreSavedAndKept() throws Exception {
        login();
        ProfileSettingActivity profile = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        View root = profile.getWindow().getDecorView();
        waitUntil(() -> showsText(root, "小易"));

        tap(root, "昵称");
        View dialog = latestPopup().getContentView();
        EditText nick = dialog.findViewById(R.id.et_nick);
        assertEquals("小易", nick.getText().toString());
        // A single space is rejected as empty.
        nick.setText(" ");
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals("昵称不能为空", toast());
        // Nine characters exceed the eight allowed.
        nick.setText("123456789");
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals("昵称不得超过8位", toast());
        nick.setText("易友");
        dialog.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> "保存成功".equals(toast()));
        assertTrue(showsText(root, "易友"));

        ShadowToast.reset();
        tap(root, "性别");
        tap(latestPopup().getContentView(), "女");
        waitUntil(() -> "保存成功".equals(toast()));
        assertTrue(showsText(root, "女"));
        JsonObject user = server().user(MOBILE);
        assertEquals("易友", user.get("nick").getAsString());
        // "女" is stored on the server as sex "0".
        assertEquals("0", user.get("sex").getAsString());
    }
}
