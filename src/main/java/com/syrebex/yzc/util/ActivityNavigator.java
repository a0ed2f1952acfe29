package com.syrebex.yzc.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.eventbus.ChangeProductsEvent;
import com.syrebex.yzc.model.AccountSetting;
import com.syrebex.yzc.model.Bank;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.ui.auth.AccountSettingActivity;
import com.syrebex.yzc.ui.auth.GDAppointListActivity;
import com.syrebex.yzc.ui.auth.GDCollectionListActivity;
import com.syrebex.yzc.ui.auth.message.MessageDetailActivity;
import com.syrebex.yzc.ui.auth.message.MessageListActivity;
import com.syrebex.yzc.ui.auth.order.OrderDetailActivity;
import com.syrebex.yzc.ui.auth.order.OrderListActivity;
import com.syrebex.yzc.ui.auth.setting.BankCardAddActivity;
import com.syrebex.yzc.ui.auth.setting.BankCardListActivity;
import com.syrebex.yzc.ui.auth.setting.ConsigneeDetailActivity;
import com.syrebex.yzc.ui.auth.setting.ConsigneeListActivity;
import com.syrebex.yzc.ui.auth.setting.ProfileSettingActivity;
import com.syrebex.yzc.ui.common.ResultActivity;
import com.syrebex.yzc.ui.common.WebBrowser;
import com.syrebex.yzc.ui.main.GDSearchActivity;
import com.syrebex.yzc.ui.main.HomeActivity;
import com.syrebex.yzc.ui.more.ContactUsActivity;
import com.syrebex.yzc.ui.more.SuggestActivity;
import com.syrebex.yzc.ui.passport.FindActivity;
import com.syrebex.yzc.ui.passport.LoginActivity;
import com.syrebex.yzc.ui.passport.SetPasswordActivity;
import com.syrebex.yzc.ui.product.GDAgreeActivity;
import com.syrebex.yzc.ui.product.GDDocListActivity;
import com.syrebex.yzc.ui.product.ProductDetailV2Activity;
import com.syrebex.yzc.view.DyPopup.DialogPopupWindow;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ActivityNavigator {

    /**
     * Opens a link with an empty title and backPage 0, so a non-yzc link reaches WebBrowser with
     * no title.
     */
    public static void openUrl(Activity activity, String url) {
        openLink(activity, url, "", 0);
    }

    /**
     * Same as openUrl except the title is passed on; it is used only when the link falls through
     * to openWebPage.
     */
    public static void openUrlWithTitle(Activity activity, String url,
                                        String title) {
        openLink(activity, url, title, 0);
    }

    /**
     * Does nothing for a link that StringUtils.isEmpty rejects, and uses title and backPage only
     * in the web-page branch. Any exception from parsing or starting an activity is caught and
     * only printed, so a bad link fails silently. Examples are a NumberFormatException from a
     * non-numeric id or an ActivityNotFoundException.
     */
    public static void openLink(Activity activity, String link, String title,
                                int backPage) {
        if (!StringUtils.isEmpty(link)) {
            LogUtil.log(link);
            try {
                // yzc:// links jump inside the app, anything else opens in the web browser
                if (link.contains("yzc://")) {
                    if (link.contains("jp/goods/")) {
                        String catalogIds = link.substring(link
                                .indexOf("/goods/")
                                + "/goods/".length());
                        String[] catalogIdArr = catalogIds.split("/");
                        // One id, as in "3" or "3/" (split drops trailing empty strings), opens
                        // HomeActivity and posts ChangeProductsEvent(3, -1), and two ids post (3,
                        // 7). Three or more ids do nothing. An empty tail splits to [""], and the
                        // parseInt call throws, which the catch swallows.
                        if (catalogIdArr.length == 1) {
                            Intent intent = new Intent(activity, HomeActivity.class);
                            activity.startActivity(intent);
                            // The event is posted right after startActivity, which only queues the
                            // launch and returns at once.
                            EventBus.getDefault().post(new ChangeProductsEvent(Integer.parseInt(catalogIdArr[0]), -1));
                        } else if (catalogIdArr.length == 2) {
                            Intent intent = new Intent(activity, HomeActivity.class);
                            activity.startActivity(intent);
                            EventBus.getDefault().post(new ChangeProductsEvent(Integer.parseInt(catalogIdArr[0]), Integer.parseInt(catalogIdArr[1])));
                        }
                    } else if (link.contains("jp/product/detail")) {
                        // Splits the whole link on AppConfig.UNDERSCORE: piece 1 is the product id
                        // and piece 2, when present, the yield id; piece 0 is ignored.
                        String[] linkParts = link.split(AppConfig.UNDERSCORE);
                        if (linkParts.length >= 3) {
                            openProductDetail(activity, Integer.parseInt(linkParts[1]), Integer.parseInt(linkParts[2]));
                        } else if (linkParts.length >= 2) {
                            // With only a product id, yield 0 makes openProductDetail leave out
                            // the yieldId extra.
                            openProductDetail(activity, Integer.parseInt(linkParts[1]), 0);
                        }
                    } else if (link.contains("jp/onlineservice")) {
                        openQqService(activity);
                    } else if (link.contains("jp/dial")) {
                        dialDefaultNumber(activity);
                    } else if (link.contains("jp/my/appointment")) {
                        openAppointList(activity);
                    } else if (link.contains("jp/my/collection")) {
                        openCollectionList(activity);
                    } else if (link.contains("jp/contact")) {
                        openContactUs(activity);
                    } else if (link.contains("jp/suggest")) {
                        openSuggest(activity);
                    }
                } else {
                    // Non-yzc links open in WebBrowser with empty content, carrying the caller's
                    // title and backPage.
                    openWebPage(activity, title, link, "", backPage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void openWebPage(Activity activity, String title, String url,
                                   String content, int backPage) {
        // WebBrowser receives the four values under these extra keys; openLink always passes an
        // empty content string.
        Intent webIntent = new Intent(activity, WebBrowser.class);
        webIntent.putExtra("title", title);
        webIntent.putExtra("url", url);
        webIntent.putExtra("content", content);
        webIntent.putExtra("backPage", backPage);
        activity.startActivity(webIntent);
    }

    /**
     * Starts login for a result under the caller's request code. A null bundle adds no extras;
     * otherwise all of the bundle's entries are copied into the intent.
     */
    public static void openLoginForResult(Activity activity, Bundle bundle, int request) {
        Intent intent = new Intent(activity, LoginActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, request);
    }

    public static void openLogin(Activity activity, int request) {
        openLoginForResult(activity, null, request);
    }

    public static void openFindPassword(Activity activity, String mobile) {
        // Passes the mobile number through and starts for a result with request code 6, which the
        // caller's onActivityResult must check.
        Intent intent = new Intent(activity, FindActivity.class);
        intent.putExtra("mobile", mobile);
        activity.startActivityForResult(intent, 6);
    }

    public static void openSetPassword(Activity activity, String mobile) {
        // Same pattern as openFindPassword, but with request code 14.
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("mobile", mobile);
        activity.startActivityForResult(intent, 14);
    }

    public static void openHome(Activity activity) {
        // Starts HomeActivity with no flags or extras.
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
    }

    public static void openQqService(Activity activity) {
        // Starts the QQ chat URI only when AppUtils.isQqInstalled reports QQ present. The same
        // not-installed toast shows when that check fails or when starting the URI throws, for
        // example when no app handles the mqqwpa scheme.
        try {
            if (AppUtils.isQqInstalled(activity)) {
                String url = "mqqwpa://im/chat?chat_type=crm&uin=800000000&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                ToastUtil.show(activity, "您的手机暂未安装QQ客户端");
            }
        } catch (Exception e) {
            ToastUtil.show(activity, "您的手机暂未安装QQ客户端");
        }
    }

    public static void showWeChatFollow(final Activity activity) {
        // Shows a confirmation popup with the dialog_guanzhu text; nothing else happens until the
        // user taps OK.
        final DialogPopupWindow popup = new DialogPopupWindow(activity, activity.getString(R.string.dialog_guanzhu));
        popup.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first so the popup is gone before another app comes to the front.
                popup.dismiss();

                // Copies the contact_us_value_wx string before the launch attempt, so the text
                // stays on the clipboard even when the launch fails.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, activity.getResources().getString(R.string.contact_us_value_wx)));

                try {
                    Intent intent = new Intent();
                    // Targets the WeChat launcher activity explicitly, and FLAG_ACTIVITY_NEW_TASK
                    // starts it in its own task. If the app is missing, startActivity throws
                    // ActivityNotFoundException, which is caught to show the toast.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(activity, "您的手机暂未安装微信客户端");
                }
            }
        });
        // Shown only after the OK listener is attached.
        popup.showPopupWindow();
    }

    public static void dialDefaultNumber(Activity activity) {
        // Fills the dialer with a fixed number by way of dialNumber.
        dialNumber(activity, "4000000000");
    }

    public static void dialNumber(Activity activity, String number) {
        // ACTION_DIAL only fills the number into the dialer and waits for the user, so no call
        // permission is needed; the number is appended to tel: unchanged. Nothing here catches
        // ActivityNotFoundException, so on a device with no dialer it reaches the caller.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

    public static void openSearch(Activity activity) {
        // Opens search with no filter extras.
        Intent intent = new Intent(activity, GDSearchActivity.class);
        activity.startActivity(intent);
    }

    public static void openSearchWithFilter(Activity activity, int parent_type_id, int sub_type_id, String keywords) {
        // The search screen gets the two ids under parentType and subType and the text under
        // keyword.
        Intent intent = new Intent(activity, GDSearchActivity.class);
        intent.putExtra("parentType", parent_type_id);
        intent.putExtra("subType", sub_type_id);
        intent.putExtra("keyword", keywords);
        activity.startActivity(intent);
    }

    public static void openProductDetail(Activity activity, int pid, int yield_id) {
        // pid always goes in as productId. yieldId is added only for a positive yield_id, so 0 or
        // a negative value leaves the extra absent rather than set to 0.
        Intent intent = new Intent(activity, ProductDetailV2Activity.class);
        intent.putExtra("productId", pid);
        if (yield_id > 0) {
            intent.putExtra("yieldId", yield_id);
        }
        activity.startActivity(intent);
    }

    public static void openProductAgreement(Activity activity, Product product) {
        // putExtra accepts Product only as a Serializable or Parcelable, so the whole object is
        // marshalled into the intent.
        Intent intent = new Intent(activity, GDAgreeActivity.class);
        intent.putExtra("product", product);
        activity.startActivity(intent);
    }

    public static void openDocList(Activity activity, int pid) {
        // Passes the product id under the key pid, unlike openProductDetail, which uses productId.
        Intent intent = new Intent(activity, GDDocListActivity.class);
        intent.putExtra("pid", pid);
        activity.startActivity(intent);
    }

    public static void openResult(Activity activity) {
        // Starts ResultActivity with no extras.
        Intent intent = new Intent(activity, ResultActivity.class);
        activity.startActivity(intent);
    }

    public static void openAccountSetting(Activity activity) {
        Intent intent = new Intent(activity, AccountSettingActivity.class);
        activity.startActivity(intent);
    }

    public static void openContactUs(Activity activity) {
        Intent intent = new Intent(activity, ContactUsActivity.class);
        activity.startActivity(intent);
    }

    public static void openSuggest(Activity activity) {
        Intent intent = new Intent(activity, SuggestActivity.class);
        // Started for a result with request code 13, so the caller can react when the suggestion
        // screen finishes.
        activity.startActivityForResult(intent, 13);
    }

    public static void openAppointList(Activity activity) {
        Intent intent = new Intent(activity, GDAppointListActivity.class);
        activity.startActivity(intent);
    }

    public static void openCollectionList(Activity activity) {
        Intent intent = new Intent(activity, GDCollectionListActivity.class);
        activity.startActivity(intent);
    }

    public static void openProfileSetting(Activity activity, AccountSetting setting) {
        // A null setting adds no extra, so the receiving screen finds no accountSetting.
        Intent intent = new Intent(activity, ProfileSettingActivity.class);
        if (setting != null) {
            intent.putExtra("accountSetting", setting);
        }
        activity.startActivity(intent);
    }

    public static void openConsigneeList(Activity activity) {
        Intent intent = new Intent(activity, ConsigneeListActivity.class);
        activity.startActivity(intent);
    }

    public static void openConsigneeDetail(Activity activity, int cid) {
        // Passes cid under a key of the same name.
        Intent intent = new Intent(activity, ConsigneeDetailActivity.class);
        intent.putExtra("cid", cid);
        activity.startActivity(intent);
    }

    public static void openOrderList(Activity activity) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        activity.startActivity(intent);
    }

    public static void openOrderDetail(Activity activity, int serviceId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // serviceId is the only extra the order detail screen gets.
        intent.putExtra("serviceId", serviceId);
        activity.startActivity(intent);
    }

    public static void openMessageList(Activity activity) {
        Intent intent = new Intent(activity, MessageListActivity.class);
        activity.startActivity(intent);
    }

    public static void openMessageDetail(Activity activity, int mid) {
        // Passes mid under a key of the same name.
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("mid", mid);
        activity.startActivity(intent);
    }

    public static void openBankCardList(Activity activity) {
        Intent intent = new Intent(activity, BankCardListActivity.class);
        activity.startActivity(intent);
    }

    public static void openBankCardAdd(Activity activity, ArrayList<Bank> banks) {
        // Starts the add-card screen (request code 2) only for a list that
        // StringUtils.isListNotEmpty accepts. Otherwise a toast asks the user to refresh and
        // retry, and nothing starts.
        if (StringUtils.isListNotEmpty(banks)) {
            Intent intent = new Intent(activity, BankCardAddActivity.class);
            // Intent has no ArrayList overload, so the list goes in as a Serializable and each
            // Bank must serialize at runtime.
            intent.putExtra("bankList", banks);
            activity.startActivityForResult(intent, 2);
        } else {
            ToastUtil.show(activity, "银行列表为空，请刷新后重试");
        }
    }

    ///////////////////////////文件相关跳转/////////////////////////////////

    public static void openCamera(Activity activity, Uri imageUri) {
        // Asks a camera app to write the photo to imageUri, which getUriForFile can supply; the
        // result arrives with request code 40.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // orientation is an extra that only some camera apps read; others ignore it.
        intent.putExtra("orientation", 0);
        activity.startActivityForResult(intent, 40);
    }

    public static void pickImage(Activity activity, Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setType("image/*");
        // These extras are hints that only some pickers honour; a plain picker just returns the
        // chosen URI.
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, 43);
    }

    public static void cropPickedImage(Activity activity, Uri imageUri, int width, int height) {
        // Asks the picker to crop to a 1:1 square of width by height pixels. With return-data
        // false, the result is written to imageUri instead of being returned as a bitmap, under
        // request code 42.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, 42);
    }

    public static void cropImage(Activity activity, Uri inputUri, Uri outputUri, int width, int height) {
        // Reads inputUri, writes a width by height square crop to outputUri, and returns with
        // request code 41. This action resolves only where an installed app handles it, and
        // nothing here catches ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        // scale and scaleUpIfNeeded let the crop app enlarge an image smaller than the requested
        // output size.
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        activity.startActivityForResult(intent, 41);
    }

    public static Uri getUriForFile(Context context, File file) {
        // Same as the three-argument form without an intent, so no flag is set anywhere.
        return getUriForFile(context, file, null);
    }

    public static Uri getUriForFile(Context context, File file, Intent intent) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (intent != null) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The authority is the package name plus .fileprovider, e.g.
            // com.syrebex.yzc.fileprovider, and it must match a provider declared in the manifest.
            // A file outside that provider's configured paths makes getUriForFile throw
            // IllegalArgumentException.
            imageUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }
}
