/*
 * Tests the newer product detail screen: content and tab scrolling, hidden yields when logged out,
 * closing on a missing product, the investor consent dialog and its storage, collecting, sharing
 * and copying. The static helpers here are also used by ProductDetailMoreTest. open starts the
 * detail the way the product lists do and waits for the title, and openAgreed also confirms
 * consent and waits until no HTTP call is still running. showing and clipboard read popup and
 * clipboard state, frames lets a smooth scroll finish, and doubleTap triggers the copy gestures.
 */
package com.syrebex.yzc.ui.product;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.ui.passport.LoginActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14-J18: product detail, investor consent, collect, share and copy. */
public class ProductDetailTest extends AppTestBase {
    /**
     * The full product name appears both in the share title and at the head of copied text.
     */
    static final String NAME = "鑫安稳健1号集合资金信托计划";

    /** Opens the detail as the product lists do and waits for the product. */
    static ProductDetailV2Activity open(int pid, int yid) {
        // A plain launcher activity lets the intent from openProductDetail be followed into the
        // detail.
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityNavigator.openProductDetail(from, pid, yid);
        ProductDetailV2Activity detail = follow(from, ProductDetailV2Activity.class);
        // The title is empty until the product has arrived.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
        return detail;
    }

    /** Opens the detail and confirms the consent dialog that a user who has not agreed yet sees. */
    static ProductDetailV2Activity openAgreed(int pid, int yid) {
        ProductDetailV2Activity detail = open(pid, yid);
        waitUntil(() -> showing("合格投资者认定"));
        click(latestPopup().getContentView(), "本人承诺符合上述条件");
        // The consent sync answers with a CodeEvent, which a form opened before it would take.
        waitUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        return detail;
    }

    static boolean showing(String text) {
        // latestPopup can be null before any popup has opened.
        return latestPopup() != null && latestPopup().isShowing() && showsText(latestPopup().getContentView(), text);
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Null when nothing has been copied yet.
        return cm.getPrimaryClip() == null ? null : cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Lets a smooth scroll run out: Robolectric draws no frames by itself, and scrolling advances as views draw. */
    static void frames(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bitmap takes the root's size, so the root must already be laid out;
        // Bitmap.createBitmap rejects a zero width or height.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void doubleTap(View v) {
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            // Two ACTION_DOWN events at point (5, 5) in quick succession are what the copy views
            // take as a double tap here.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        }
    }

    static View root(Activity a) {
        // The decor view covers the whole window, so text searches also reach toolbars.
        return a.getWindow().getDecorView();
    }

    @Test
    public void detailShowsProductAndTabsScrollToSections() throws Exception {
        login();
        ProductDetailV2Activity detail = openAgreed(101, 1001);
        View root = root(detail);
        assertEquals("示例信托-鑫安稳健1号", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        for (String shown : new String[]{"7.0", "【发行进度】已募集80%", "按季付息", "高收益", NAME, "发行机构",
                "融资方实力较强，担保措施完备，期限适中，适合稳健型投资者配置。", "应收账款质押及担保", "产品说明书.pdf", "产品期限", "12个月"}) {
            assertTrue(shown, showsText(root, shown));
        }
        assertFalse(detail.findViewById(R.id.id_ll_collect).isSelected());

        View scroll = detail.findViewById(R.id.id_sv_detail);
        // The pinned bar's height is taken off each section's top to give the scroll target.
        int bar = detail.findViewById(R.id.ps_holder).getHeight();
        detail.findViewById(R.id.layout_r).performClick();
        frames(root);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.line_r).getVisibility());
        // The detail tab scrolls 5 px further: top 900 with a 120 px bar gives 785.
        assertEquals(detail.findViewById(R.id.layout_detail).getTop() - bar + 5, scroll.getScrollY());
        detail.findViewById(R.id.layout_l).performClick();
        frames(root);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.line_l).getVisibility());
        // The basic tab has no extra offset: top 300 with a 120 px bar gives 180.
        assertEquals(detail.findViewById(R.id.layout_basic).getTop() - bar, scroll.getScrollY());

        ProductDetailV2Activity equity = open(203, 2003); // a product with no yields
        assertTrue(showsText(root(equity), "远航股权投资基金"));
        assertTrue(showsText(root(equity), "5+2年"));
    }

    /** Logged out: yields hidden, fund basic info, and collect asks for login; back from login it refreshes. */
    @Test
    public void fundLoggedOutHidesYieldsAndRefreshesAfterLogin() throws Exception {
        ProductDetailV2Activity detail = openAgreed(201, 2001);
        View root = root(detail);
        // Yields are replaced by a login prompt while logged out.
        assertTrue(showsText(root, "登录可见"));
        assertTrue(showsText(root, "基金状态"));
        assertTrue(showsText(root, "睿远成长证券投资私募基金"));

        detail.findViewById(R.id.id_ll_collect).performClick();
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        login();
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        // The 12.6 yield appears once the detail reloads after login.
        waitUntil(() -> showsText(root, "12.6"));
        assertFalse(showsText(root, "登录可见"));
    }

    @Test
    public void missingProductClosesPage() {
        // A reply with code 1 and empty data makes the page finish.
        server().answer("/product/detail", "{\"code\":1,\"redir\":0,\"msg\":\"\",\"data\":{}}");
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityNavigator.openProductDetail(from, 999, 0);
        ProductDetailV2Activity detail = follow(from, ProductDetailV2Activity.class);
        waitUntil(detail::isFinishing);
    }

    @Test
    public void consentConfirmIsStoredAndSynced() throws Exception {
        login();
        ProductDetailV2Activity detail = openAgreed(101, 1001);
        assertFalse(detail.isFinishing());
        String desc = ((TextView) latestPopup().getContentView().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(desc.startsWith("本人确认为合格投资者"));
        assertTrue(SharedPrefsHelper.getBooleanFromFile(context(), "yzc_agree", "is_agree", false));
        // The exact text that was shown is stored with the flag, so a later change to the text can
        // be detected.
        assertEquals(desc, SharedPrefsHelper.getStringFromFile(context(), "yzc_agree", "agree_content"));
        // The sync reaches the server later; its user record then reads isAgree 0.
        waitUntil(() -> server().user(MOBILE).get("isAgree").getAsInt() == 0);
    }

    @Test
    public void consentAskedAgainWhenTextChangedAndDismissClosesPage() {
        SharedPrefsHelper.putBooleanToFile(context(), "yzc_agree", "is_agree", true);
        // The stored text differs from the server's, so the dialog is shown again despite
        // is_agree.
        SharedPrefsHelper.putStringToFile(context(), "yzc_agree", "agree_content", "旧的认定说明");
        ProductDetailV2Activity detail = open(101, 1001);
        waitUntil(() -> showing("合格投资者认定"));
        assertFalse(detail.isFinishing());
        latestPopup().getContentView().findViewById(R.id.view_outside).performClick();
        // A second of looper time lets the dismissal finish the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void collectThenUncollect() throws Exception {
        login();
        ProductDetailV2Activity detail = openAgreed(101, 1001);
        View collect = detail.findViewById(R.id.id_ll_collect);
        collect.performClick();
        waitUntil(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collect.isSelected());
        // Collecting stores the product id in the user's collections on the server.
        assertTrue(server().user(MOBILE).getAsJsonArray("collections").toString().contains("\"productId\":101"));

        collect.performClick();
        waitUntil(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collect.isSelected());
        assertFalse(server().user(MOBILE).getAsJsonArray("collections").toString().contains("\"productId\":101"));
    }

    @Test
    public void shareToWechat() throws Exception {
        ProductDetailV2Activity detail = openAgreed(101, 1001);
        detail.findViewById(R.id.layout_right).performClick();
        click(latestPopup().getContentView(), "微信好友");
        waitUntil(() -> OnekeyShare.getLastShared() != null && NAME.equals(OnekeyShare.getLastShared().get("title")));
        // The share URL carries both the product id and the yield id.
        assertTrue(String.valueOf(OnekeyShare.getLastShared().get("url")).endsWith("/h5/product?pid=101&yid=1001"));
    }

    @Test
    public void copyTitleBasicInfoAndRiskRow() throws Exception {
        ProductDetailV2Activity detail = openAgreed(101, 1001);
        doubleTap(detail.findViewById(R.id.tv_title));
        waitUntil(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        // Double tapping the title copies a multi-line summary: name, brand, yield, term, minimum
        // and payment.
        assertEquals(NAME + "\n品牌：示例信托\n预期收益：7.2%\n期限：12个月\n起投金额：100万\n付息方式：按季付息", clipboard());

        click(root(detail), "复制");
        assertTrue(clipboard(), clipboard().startsWith("【产品名称】：" + NAME + "\n"));
        // Waits past the repeated-tap guard before the next copy.
        Thread.sleep(600);
        click(detail.findViewById(R.id.rv_detail), "复制");
        // The risk row copies the account holder and the account number separated by a space.
        assertEquals("示例信托有限公司 6222000011112222", clipboard());
    }
}
