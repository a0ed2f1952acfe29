/*
 * Static helpers shared by the screens. Login state is kept in two places: the UserInfo stored
 * under "user_info" in shared preferences, which the getters read, and the AppConfig fields that
 * saveLogin and logout set alongside it. Network helpers send requests through HttpHelper and
 * report back by posting EventBus events (StartCountEvent, LoginEvent, ShowProgressDialogEvent,
 * the download-finished events) instead of returning values, so a screen must be registered on the
 * default bus to react. The rest maps categories, statuses and file names to labels and drawables,
 * loaded through the application context, so DYApplication must have started first.
 */
package com.syrebex.yzc.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.eventbus.ApkDownloadFinishedEvent;
import com.syrebex.yzc.eventbus.CommonDownloadFinishedEvent;
import com.syrebex.yzc.eventbus.LoginEvent;
import com.syrebex.yzc.eventbus.ShowProgressDialogEvent;
import com.syrebex.yzc.eventbus.StartCountEvent;
import com.syrebex.yzc.http.BaseCallback;
import com.syrebex.yzc.http.GenericCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.AppInit;
import com.syrebex.yzc.model.DyVersion;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.model.UserTag;
import com.syrebex.yzc.ui.base.DYApplication;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AppUtils {

    /**
     * App-init config: stored under "condition" and posted as the AppInit event.
     */
    public static void fetchAppInit(final Activity activity) {
        // The parsed config is stored before super is called, so the saved copy is already in
        // place when the base callback handles the result. A response of another type is passed on
        // without being stored.
        fetchAppInit(activity, new GenericCallback(AppInit.class) {
            @Override
            public void onResponse(Object object, int id) {
                if (object instanceof AppInit) {
                    SharedPrefsHelper.putObject(activity, "condition", object);
                }
                super.onResponse(object, id);
            }
        });
    }

    /**
     * Lets a caller supply its own callback; nothing is saved under "condition" on this path
     * unless that callback does it.
     */
    public static void fetchAppInit(Activity activity, GenericCallback callback) {
        HttpHelper.postRequest(activity, UrlConfig.getInitUrl(), callback);
    }

    public static void fetchUserTag() {
        // Uses the application context, so it can run with no screen open; the result goes to a
        // plain GenericCallback of UserTag and is not stored here.
        HttpHelper.postRequest(DYApplication.getAppContext(), UrlConfig.getTagUrl(), new GenericCallback(UserTag.class));
    }

    /**
     * Asks for an SMS code (type 1 register, 2 reset password, 3 login); the countdown starts once
     * it is sent.
     */
    public static void sendSmsCode(Activity activity, String mobile, int type) {
        sendSmsCode(activity, mobile, type, false);
    }

    /** As above; with voice set, the code is asked for as a voice call instead of an SMS. */
    public static void sendSmsCode(Activity activity, String mobile, int type, boolean voice) {
        // A TreeMap keeps the parameters in key order, so mobile, type and voice always reach
        // postRequestFull in the same sequence.
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("type", String.valueOf(type));
        if (voice) {
            params.put("voice", "1");
        }
        // The response body is ignored: any successful response starts the countdown. onError is
        // not overridden, so failures are left to BaseCallback.
        HttpHelper.postRequestFull(activity, UrlConfig.getCodeUrl(), params, false, new BaseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                EventBus.getDefault().post(new StartCountEvent());
            }
        });
    }

    /**
     * Gives null when nothing is stored or the stored object is not a UserInfo; the public getters
     * below turn that into an empty string.
     */
    private static UserInfo getUserInfo(Context context) {
        Object object = SharedPrefsHelper.getObject(context, "user_info");
        return object instanceof UserInfo ? (UserInfo) object : null;
    }

    /**
     * userInfo must not be null. The mobile is remembered as the last one, and added to the saved
     * list, only when it is non-empty. AppConfig is updated before LoginEvent is posted, so
     * listeners see the new state in both places.
     */
    public static void saveLogin(Activity activity, UserInfo userInfo) {
        SharedPrefsHelper.putObject(activity, "user_info", userInfo);
        if (!StringUtils.isEmpty(userInfo.getMobile())) {
            SharedPrefsHelper.putString(activity, "last_mobile", userInfo.getMobile());
            SharedPrefsHelper.addMobile(activity, userInfo.getMobile());
        }
        AppConfig.loggedIn = true;
        AppConfig.token = userInfo.getAccessToken();
        AppConfig.phone = userInfo.getMobile();
        EventBus.getDefault().post(new LoginEvent());
    }

    /**
     * Reads the stored object, not AppConfig.loggedIn; a stored user whose id is empty counts as
     * logged out.
     */
    public static boolean isLoggedIn(Activity activity) {
        UserInfo userInfo = getUserInfo(activity);
        return userInfo != null && !StringUtils.isEmpty(userInfo.getUserId());
    }

    /**
     * Clears the stored user and the AppConfig copy but keeps "last_mobile" and the saved mobile
     * list, and posts no event.
     */
    public static void logout(Activity activity) {
        SharedPrefsHelper.remove(activity, "user_info");
        AppConfig.loggedIn = false;
        AppConfig.token = null;
        AppConfig.phone = null;
    }

    public static String getMobile(Activity activity) {
        UserInfo userInfo = getUserInfo(activity);
        return userInfo == null || userInfo.getMobile() == null ? "" : userInfo.getMobile();
    }

    public static String getUserId(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo == null || userInfo.getUserId() == null ? "" : userInfo.getUserId();
    }

    public static String getAccessToken(Activity activity) {
        UserInfo userInfo = getUserInfo(activity);
        return userInfo == null || userInfo.getAccessToken() == null ? "" : userInfo.getAccessToken();
    }

    /**
     * true while the user has backed out of the login screen: auth screens then close instead of
     * loading, and Home does not offer the login again. Any other screen resuming clears it.
     */
    public static void setPendingFlag(boolean pending) {
        AppConfig.finishIfNotLoggedIn = pending;
        AppConfig.skipLoginPrompt = pending;
        AppConfig.skipResumeLoad = pending;
    }

    /**
     * AppInit.isEncrypt: 0 sends request params DES-encrypted (see HttpHelper.postRequestFull).
     */
    public static void setIsEncrypt(Byte isEncrypt) {
        AppConfig.isEncrypt = isEncrypt;
    }

    /**
     * The key of the DES body mode.
     */
    public static void setSessionKey(String key) {
        AppConfig.sessionKey = key;
    }

    public static void setLastTime(long time) {
        AppConfig.lastTime = time;
    }

    public static void killApp() {
        // Ends the process at once, without finishing activities or running their lifecycle
        // callbacks; all static state such as AppConfig goes with it.
        Process.killProcess(Process.myPid());
    }

    public static String getAppVersionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getEquipmentNo(Context context) {
        // A null from the settings provider becomes an empty string, so callers always get a
        // string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isQqInstalled(Activity activity) {
        try {
            // Only the NameNotFoundException outcome means the package is absent; any info
            // returned means it is installed.
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A push message's content is a link (yzc:// route or web page).
     */
    public static boolean handlePushMessage(Activity activity, MiPushMessage message) {
        // A null message or empty content returns false without opening anything, telling the
        // caller the message was not handled.
        if (message == null || StringUtils.isEmpty(message.getContent())) {
            return false;
        }
        ActivityNavigator.openUrl(activity, message.getContent());
        return true;
    }

    public static void onPermissionResult(Activity activity, int requestCode) {
        // Only 1001 (camera) and 1002 or 1004 (storage) show a message; any other request code is
        // ignored silently.
        switch (requestCode) {
            case 1001:
                ToastUtil.show(activity, "未获得相机权限，请在系统设置中开启");
                break;
            case 1002:
            case 1004:
                ToastUtil.show(activity, "未获得存储权限，请在系统设置中开启");
                break;
        }
    }

    /**
     * url must not be null. The query string is dropped, then whatever follows the last slash is
     * kept: "a/b.pdf?x=1" becomes "a/b.pdf", then "b.pdf". A URL ending in a slash gives an empty
     * name, and one with no slash gives the whole path.
     */
    public static String fileNameFromUrl(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Downloads the update package with its progress in progressText, then posts
     * ApkDownloadFinishedEvent.
     */
    public static void downloadApk(final Activity activity, DyVersion version, final ViewGroup layout,
                                   final TextView progressText) {
        // The file is named after the version name, so downloading the same version again
        // overwrites the earlier package.
        File file = new File(FileUtils.getApkDownloadPath(version.getV_name()));
        OkHttpUtils.get().url(version.getUrl()).build().execute(new FileCallback(file, progressText) {
            @Override
            public void onResponse(String path, int id) {
                // Both outcomes make the layout clickable again; on failure the progress text goes
                // back to the update label instead of the last percentage.
                layout.setClickable(true);
                EventBus.getDefault().post(new ApkDownloadFinishedEvent(path));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                layout.setClickable(true);
                progressText.setText("立即更新");
                ToastUtil.show(activity, "下载失败，请重试");
            }
        });
    }

    /**
     * Saves a file to the public downloads directory (needs storage permission), then posts
     * CommonDownloadFinishedEvent.
     */
    public static void downloadToDefaultDir(Activity activity, String url, String name) {
        // The name is used as given inside the public downloads directory; an existing file with
        // that name is overwritten.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        download(url, new File(dir, name));
    }

    public static void openDocument(Activity activity, String url) {
        openDocumentAs(activity, url, fileNameFromUrl(url));
    }

    /**
     * Downloads a document into the app's own files directory under the given name; the screen
     * shows its progress dialog until CommonDownloadFinishedEvent opens the file.
     */
    public static void openDocumentAs(Activity activity, String url, String name) {
        // The dialog event is posted before the request starts, and download posts a finished
        // event on success and on failure alike, so every call is followed by exactly one finished
        // event.
        EventBus.getDefault().post(new ShowProgressDialogEvent());
        download(url, new File(activity.getExternalFilesDir(null), name));
    }

    private static void download(String url, File file) {
        OkHttpUtils.get().url(url).build().execute(new FileCallback(file, null) {
            @Override
            public void onResponse(String path, int id) {
                EventBus.getDefault().post(new CommonDownloadFinishedEvent(path));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A failure posts the same event type as success, but with an empty path instead
                // of a file path.
                EventBus.getDefault().post(new CommonDownloadFinishedEvent(""));
            }
        });
    }

    /**
     * Writes the response body to a file and answers its path; shows the percentage in
     * progressText when given.
     */
    private abstract static class FileCallback extends Callback<String> {
        private final File file;
        private final TextView progressText;

        FileCallback(File file, TextView progressText) {
            this.file = file;
            this.progressText = progressText;
        }

        @Override
        public String parseNetworkResponse(Response response, int id) throws Exception {
            // A non-success status throws here, so nothing is written for an error page.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // Creates the parent directories first; without them, opening the output stream below
            // would fail.
            file.getParentFile().mkdirs();
            // contentLength is -1 when the server sends no length; total is then not positive and
            // the percentage stays at 0.
            long total = response.body().contentLength();
            long done = 0;
            // -1 matches no real percentage, so the first chunk always posts an update. After
            // that, the label is posted only when the whole-number percent changes, at most 101
            // posts instead of one per 8 KB chunk.
            int shown = -1;
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    // Example: 4096 bytes done of 8192 gives 4096*100/8192 = 50. The product is
                    // computed in long, so large files do not overflow.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progressText != null && percent != shown) {
                        shown = percent;
                        // This loop runs on the download thread, so the text change is posted to
                        // the view's UI thread.
                        progressText.post(new Runnable() {
                            @Override
                            public void run() {
                                progressText.setText("正在下载 " + percent + "%");
                            }
                        });
                    }
                }
            } finally {
                // Both streams are closed even when a read or write throws.
                out.close();
                in.close();
            }
            return file.getPath();
        }
    }

    /**
     * Category 18 (titled by its product name alone, see Product.getTitle) has a floating return;
     * the others a fixed one.
     */
    private static boolean isFloatingCategory(int categoryId) {
        return categoryId == 18;
    }

    public static String getIncomeLabel(int categoryId) {
        // Example: category 18 gives the benchmark label; every other id gives the expected-return
        // label. getIncomeLabelDetail appends "(年化)" when annual is set.
        return isFloatingCategory(categoryId) ? "业绩比较基准" : "预期收益";
    }

    public static String getIncomeLabelDetail(int categoryId, boolean annual) {
        return getIncomeLabel(categoryId) + (annual ? "(年化)" : "");
    }

    public static String getIncomeString(int categoryId) {
        return isFloatingCategory(categoryId) ? "浮动收益" : "固定收益";
    }

    private static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(DYApplication.getAppContext(), resId);
    }

    /**
     * The category tag: coloured by category while on sale (isOnSale 0), grey otherwise.
     */
    public static Drawable getCategoryDrawable(String categoryName, byte isOnSale) {
        // Any isOnSale value other than 0 gives the grey tag.
        return isOnSale == 0 ? getTagBackground(categoryName) : getDrawable(R.drawable.au_tag_off);
    }

    public static Drawable getTagBackground(String categoryName) {
        // Checks run in order and the first match wins, so a name containing both "信托" and "基金"
        // gets the trust tag. Null or unmatched names get the default tag.
        String name = categoryName == null ? "" : categoryName;
        if (name.contains("信托")) {
            return getDrawable(R.drawable.au_tag_trust);
        } else if (name.contains("资管")) {
            return getDrawable(R.drawable.au_tag_asset);
        } else if (name.contains("基金") || name.contains("私募")) {
            return getDrawable(R.drawable.au_tag_fund);
        }
        return getDrawable(R.drawable.au_tag_default);
    }

    /**
     * Order service status: 0 in service, 1 succeeded, 2 failed.
     */
    public static Drawable getStampDrawable(byte serviceStatus) {
        // Any status other than 1 or 2, not only 0, shows the in-service stamp.
        switch (serviceStatus) {
            case 1:
                return getDrawable(R.drawable.au_stamp_success);
            case 2:
                return getDrawable(R.drawable.au_stamp_failed);
            default:
                return getDrawable(R.drawable.au_stamp_serving);
        }
    }

    public static int getDocIconRes(String fileName) {
        // Lower-cased with Locale.US so ".PDF" also matches. Suffixes are checked before the image
        // list, and null gives the generic icon.
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        if (name.endsWith(".pdf")) {
            return R.drawable.au_doc_pdf;
        } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
            return R.drawable.au_doc_word;
        } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            return R.drawable.au_doc_excel;
        } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
            return R.drawable.au_doc_ppt;
        } else if (FileUtils.isImageFile(name)) {
            return R.drawable.au_doc_image;
        }
        return R.drawable.au_doc_other;
    }
}
