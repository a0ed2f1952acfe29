/*
 * Covers the remaining product detail features under Robolectric: the review that opens in full
 * when cut short, documents that need login before they can be shared or downloaded, the
 * appointment form, the customer service choices, and the earlier detail screen with its document
 * list. It reuses ProductDetailTest's helpers to open a detail with consent confirmed, find
 * popups, double tap and read the clipboard. Results are checked through popups, started intents,
 * toasts, downloaded files, OnekeyShare's last share and the server's stored user. One test swaps
 * in CutShortLayout so that text layout reports lines as truncated.
 */
package com.syrebex.yzc.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.BoringLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.ui.auth.GDAppointListActivity;
import com.syrebex.yzc.ui.common.ResultActivity;
import com.syrebex.yzc.ui.passport.LoginActivity;
import com.syrebex.yzc.util.ActivityNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static com.syrebex.yzc.ui.product.ProductDetailTest.clipboard;
import static com.syrebex.yzc.ui.product.ProductDetailTest.doubleTap;
import static com.syrebex.yzc.ui.product.ProductDetailTest.openAgreed;
import static com.syrebex.yzc.ui.product.ProductDetailTest.root;
import static com.syrebex.yzc.ui.product.ProductDetailTest.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19-J23: review, documents, appointment, customer service, the earlier detail screen and its document list. */
public class ProductDetailMoreTest extends AppTestBase {

    /** Robolectric's text layout never breaks or cuts lines; this one reports every text as cut short. */
    @Implements(BoringLayout.class)
    public static class CutShortLayout {
        /**
         * Any count above zero marks a line as truncated, which makes the screen show the review's
         * arrow.
         */
        @Implementation
        protected int getEllipsisCount(int line) {
            return 3;
        }
    }

    @Test
    @Config(shadows = CutShortLayout.class)
    public void reviewCutShortOpensFullText() throws Exception {
        login();
        ProductDetailV2Activity detail = openAgreed(101, 1001);
        // Idling runs the layout pass that reads the ellipsis count.
        shadowOf(Looper.getMainLooper()).idle();
        View arrow = detail.findViewById(R.id.iv_arrow_dianping);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        ((View) arrow.getParent()).performClick();
        String review = "融资方实力较强，担保措施完备，期限适中，适合稳健型投资者配置。";
        assertTrue(showing(review));
        // Double tapping the popup's copy area copies the whole review text.
        doubleTap(latestPopup().getContentView().findViewById(R.id.layout_copy));
        assertEquals(review, clipboard());
    }

    @Test
    public void documentsNeedLoginThenImageSharesAndFileDownloads() throws Exception {
        ProductDetailV2Activity detail = openAgreed(101, 1001);
        View files = detail.findViewById(R.id.rv_file);
        click(files, "产品说明书.pdf");
        // Logged out, tapping a document starts login for a result instead of opening it.
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        login();
        // Returning RESULT_OK reloads the detail; "7.0" appears only once the reload has finished.
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        waitUntil(() -> showsText(root(detail), "7.0"));

        click(files, "风险提示.png");
        assertTrue(showing("查看"));
        click(latestPopup().getContentView(), "分享");
        click(latestPopup().getContentView(), "微信好友");
        // The image URL is the server base with "/api" replaced by the file path.
        assertEquals(server().baseUrl().replace("/api", "/files/risk-101.png"), OnekeyShare.getLastShared().get("imageUrl"));

        // Holding the old popup lets the wait tell when a new one has opened.
        PopupWindow before = latestPopup();
        click(files, "产品说明书.pdf");
        waitUntil(() -> latestPopup() != before && showing("查看"));
        click(latestPopup().getContentView(), "查看");
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        File pdf = new File(detail.getExternalFilesDir(null), "产品说明书.pdf");
        // ISO-8859-1 maps each byte to one char, so the binary file's header can be compared as
        // text.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

        PopupWindow viewed = latestPopup();
        click(files, "产品说明书.pdf");
        waitUntil(() -> latestPopup() != viewed && showing("分享"));
        click(latestPopup().getContentView(), "分享");
        // Sharing after the download passes the local file path rather than a URL.
        assertEquals(pdf.getPath(), OnekeyShare.getLastShared().get("filePath"));
    }

    @Test
    public void appointmentChecksFormThenSubmits() throws Exception {
        login();
        ProductDetailV2Activity detail = openAgreed(103, 1003);
        detail.findViewById(R.id.id_ll_appoint).performClick();
        GDAgreeActivity agree = follow(detail, GDAgreeActivity.class);
        assertTrue(showsText(root(agree), "示例信托-安泰3号"));
        View ok = agree.findViewById(R.id.id_rl_ok);
        EditText mobile = agree.findViewById(R.id.id_et_mobile);
        // The logged-in number is filled in masked.
        assertEquals("138****0001", mobile.getText().toString());
        // Submit stays disabled until an amount is entered.
        assertFalse(ok.isEnabled());
        EditText amount = agree.findViewById(R.id.id_et_amount);
        amount.setText("0300"); // a leading zero is dropped, the rest stays
        assertEquals("300", amount.getText().toString());
        assertTrue(ok.isEnabled());

        ok.performClick();
        // A missing name keeps the form open with a toast.
        waitUntil(() -> "请输入姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(agree.isFinishing());

        mobile.setText("1380000"); // typed over the filled-in number with a soft keyboard: no key events
        // The wait clears the repeated-tap guard on the submit button.
        Thread.sleep(600);
        ok.performClick();
        // A seven-digit number is refused before the form is sent.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // The clear button empties the field so a full number can be typed.
        agree.findViewById(R.id.id_rl_clear_mobile).performClick();
        mobile.setText("13900000002");
        ((EditText) agree.findViewById(R.id.id_et_name)).setText("李四");
        Thread.sleep(600);
        ok.performClick();
        waitUntil(() -> shadowOf(agree).peekNextStartedActivity() != null);
        ResultActivity result = follow(agree, ResultActivity.class);
        assertTrue(showsText(root(result), "预约成功"));
        String stored = server().user(MOBILE).getAsJsonArray("appointments").toString();
        // The failure message is the stored JSON, showing what the server kept.
        assertTrue(stored, stored.contains("\"productId\":103") && stored.contains("李四") && stored.contains("13900000002"));
        ActivityNavigator.openAppointList(result);
        GDAppointListActivity list = follow(result, GDAppointListActivity.class);
        waitUntil(() -> showsText(root(list), "安泰短期3号集合资金信托计划"));
    }

    @Test
    public void customerServiceOffersWechatQqAndPhone() throws Exception {
        ProductDetailV2Activity detail = openAgreed(101, 1001);
        click(root(detail), "立即咨询");
        click(latestPopup().getContentView(), "微信公众号");
        assertTrue(showing(detail.getString(R.string.dialog_guanzhu)));
        click(latestPopup().getContentView(), "确定");
        assertEquals("yzc_service", clipboard());
        // Confirming copies the service account id and opens the messaging app by its package.
        assertEquals("com.tencent.mm", shadowOf(detail).getNextStartedActivity().getComponent().getPackageName());

        click(root(detail), "立即咨询");
        click(latestPopup().getContentView(), "QQ客服");
        // No client app is installed under Robolectric, so the second choice reports it missing.
        assertEquals("您的手机暂未安装QQ客户端", ShadowToast.getTextOfLatestToast());

        click(root(detail), "立即咨询");
        click(latestPopup().getContentView(), "客服电话");
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills the dialer, no call is placed.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void earlierDetailShowsProductAndListsDocuments() throws Exception {
        login();
        Intent intent = new Intent(context(), ProductDetailActivity.class).putExtra("productId", 101);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The earlier screen shows consent before its content, with a different confirm label.
        waitUntil(() -> showing("合格投资者认定"));
        assertTrue(showing("本人确认为合格投资者：投资于单只产品的金额不低于100万元，且金融资产不低于300万元或近三年个人年均收入不低于50万元。"));
        click(latestPopup().getContentView(), "本人承诺遵守上述规定");
        waitUntil(() -> showsText(root(detail), "示例信托-鑫安稳健1号"));

        detail.findViewById(R.id.id_ll_files).performClick();
        GDDocListActivity docs = follow(detail, GDDocListActivity.class);
        waitUntil(() -> showsText(root(docs), "风险提示.png"));
        assertTrue(showsText(root(docs), "产品说明书.pdf"));
    }
}
