/*
 * Tests the my tab of a logged-in user and the screens its rows open, and supplies helpers that
 * MySettingsTest imports. openMyTab yields a Home showing the tab once both of its replies have
 * loaded. tap finds a view by its text and clicks it no faster than the app's click throttle
 * allows. started turns the next started intent into one string for short assertions, and toast
 * reads the latest toast. getNextStartedActivity consumes intents as they are read, so each
 * assertion sees only what the last click started.
 */
package com.syrebex.yzc.ui.auth;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.ui.auth.message.MessageListActivity;
import com.syrebex.yzc.ui.auth.order.OrderListActivity;
import com.syrebex.yzc.ui.main.HomeActivity;
import com.syrebex.yzc.ui.more.ContactUsActivity;
import com.syrebex.yzc.ui.more.SuggestActivity;
import com.syrebex.yzc.ui.product.ProductDetailV2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" tab of a logged-in user and the screens its shortcuts open. */
public class MyTest extends AppTestBase {

    /** Logs in, opens Home and taps the my tab until both of its answers are shown. */
    static HomeActivity openMyTab() throws Exception {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clicking id_rl_d switches Home to the my tab.
        home.findViewById(R.id.id_rl_d).performClick();
        // Both conditions are awaited because the account and the recommendations are filled from
        // separate replies.
        waitUntil(() -> showsText(home.getWindow().getDecorView(), "138****0001")
                && home.findViewById(R.id.recommend_layout).getVisibility() == View.VISIBLE);
        return home;
    }

    /**
     * Static, so it is shared by every test in the JVM; it starts at 0, so the first tap never
     * waits.
     */
    private static long lastTap;

    /** Taps the view showing this text, or its nearest ancestor that takes taps, as slowly as ClickUtil wants (500 ms). */
    static void tap(View root, String text) throws InterruptedException {
        // Sleeps whatever remains of 510 ms since the last tap, 10 ms past the throttle: a tap 200
        // ms after the last one sleeps 310 ms, one after 600 ms does not sleep.
        Thread.sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class, or else the action and data, of the next intent the activity started that the test has not taken yet. */
    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Null when nothing was started; an intent with no component, such as a dial, gives its
        // action, a space and its data.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void myTabShowsAccountAndOpensItsEntries() throws Exception {
        HomeActivity home = openMyTab();
        RecyclerView recommend = home.findViewById(R.id.recommend_list);
        assertTrue(recommend.getAdapter().getItemCount() > 0);
        // Clicking the first recommendation must open the product detail.
        recommend.getChildAt(0).performClick();
        assertEquals(ProductDetailV2Activity.class.getName(), started(home));

        // ids and screens are paired by index, and each click's intent is taken before the next
        // click.
        int[] ids = {R.id.visible_group, R.id.appointment_item, R.id.collection_item, R.id.message_item, R.id.settings_icon};
        Class<?>[] screens = {OrderListActivity.class, GDAppointListActivity.class, GDCollectionListActivity.class,
                MessageListActivity.class, AccountSettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
        home.findViewById(R.id.service_icon).performClick();
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", started(home));
    }

    @Test
    public void inviteFriendsSharesTheInviteImage() throws Exception {
        HomeActivity home = openMyTab();
        tap(home.getWindow().getDecorView(), "邀请好友");
        assertTrue(latestPopup().isShowing());
        View sheet = latestPopup().getContentView();
        assertTrue(showsText(sheet, "微信朋友圈"));
        tap(sheet, "微信好友");
        // The shared image is the server's base URL with /api replaced by the files path.
        assertEquals(server().baseUrl().replace("/api", "/files/invite.png"), OnekeyShare.getLastShared().get("imageUrl"));
    }

    @Test
    public void contactUsOffersQqDialWeChatAndCopiesAddresses() throws Exception {
        HomeActivity home = openMyTab();
        tap(home.getWindow().getDecorView(), "联系我们");
        ContactUsActivity contact = follow(home, ContactUsActivity.class);
        View root = contact.getWindow().getDecorView();
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);

        tap(root, "QQ客服");
        // Until the shadow package manager lists that package, the screen only toasts; once it is
        // installed, the row starts a view intent with a chat scheme.
        assertEquals("您的手机暂未安装QQ客户端", toast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(contact.getPackageManager()).installPackage(qq);
        tap(root, "QQ客服");
        assertTrue(started(contact).startsWith(Intent.ACTION_VIEW + " mqqwpa://im/chat"));

        tap(root, "客服电话");
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", started(contact));

        tap(root, "微信公众号");
        // Confirming the popup copies the account name to the clipboard and then starts the
        // launcher activity of the package named in the assertion.
        latestPopup().getContentView().findViewById(R.id.btn_right).performClick();
        assertEquals("yzc_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm.ui.LauncherUI", started(contact));

        for (String row : new String[]{"官方网址：www.service.example", "客服邮箱：kefu@service.example",
                "TG：TG@service.example", "商务合作：BD@service.example"}) {
            tap(root, row);
            // Each row copies the text after its full-width colon; for the first row that is
            // everything after "：".
            assertEquals(row.substring(row.indexOf('：') + 1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功", toast());
        }
    }

    @Test
    public void feedbackIsStoredAndThanked() throws Exception {
        HomeActivity home = openMyTab();
        tap(home.getWindow().getDecorView(), "意见反馈");
        // peek leaves the for-result request in place, and the request is kept so Suggest's result
        // can be delivered back to Home at the end.
        Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
        SuggestActivity suggest = follow(home, SuggestActivity.class);
        EditText content = suggest.findViewById(R.id.et_content);
        View submit = suggest.findViewById(R.id.btn_submit);
        // The contact field is prefilled with the masked mobile.
        assertEquals("138****0001", ((TextView) suggest.findViewById(R.id.et_contact)).getText().toString());
        assertFalse(submit.isEnabled());
        // performClick runs the listener even though the button is disabled, so the empty-content
        // check itself is what stops the submit.
        tap(suggest.getWindow().getDecorView(), "提交");
        assertEquals("反馈意见不能为空", toast());
        assertFalse(suggest.isFinishing());

        // 501 characters are cut to 500 as they are entered, with a toast.
        content.setText(new String(new char[501]).replace('\0', '好'));
        assertEquals(500, content.getText().length());
        assertEquals("不能超过500个字", toast());
        content.setText("希望增加更多产品");
        assertTrue(submit.isEnabled());
        tap(suggest.getWindow().getDecorView(), "提交");
        // The screen finishes without waiting for the server, so the stored suggestion is polled
        // for.
        assertTrue(suggest.isFinishing());
        waitUntil(() -> server().suggestions().size() == 1);
        Map<String, String> stored = server().suggestions().get(0);
        assertEquals("希望增加更多产品", stored.get("content"));
        // The server gets the real mobile, not the masked text shown in the field.
        assertEquals(MOBILE, stored.get("mobile"));

        // Suggest's result is handed to Home by hand, and Home answers it with a thank-you popup.
        shadowOf(home).receiveResult(request, shadowOf(suggest).getResultCode(), shadowOf(suggest).getResultIntent());
        assertTrue(showsText(latestPopup().getContentView(), "感谢您的意见反馈与支持！"));

        // another contact typed over the filled-in number (a soft keyboard sends no key events) is the one sent
        SuggestActivity again = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_contact)).setText("13900000002");
        ((EditText) again.findViewById(R.id.et_content)).setText("请联系我");
        tap(again.getWindow().getDecorView(), "提交");
        waitUntil(() -> server().suggestions().size() == 2);
        // The second submission stores the typed number as its mobile.
        assertEquals("13900000002", server().suggestions().get(1).get("mobile"));
    }
}
