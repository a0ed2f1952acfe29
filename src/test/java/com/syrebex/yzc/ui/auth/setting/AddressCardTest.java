/*
 * Robolectric tests for contract mailing addresses and commission bank cards, reached from the
 * profile screen. Server data is seeded and read back through api(), which posts a signed form
 * with OkHttp, signing the way HttpHelper does. The test drives the screens: list rows, the
 * top-bar right button, and the OptionsPickerView dialog through wheels(), turn() and
 * confirmPicker(). The user field is filled by logIn before each test, and api() signs with it.
 * That means api() can only be used after login. The row counts on the profile screen are read
 * with value() and are checked to follow changes made in the list screens.
 */
package com.syrebex.yzc.ui.auth.setting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.util.SignUtil;
import com.syrebex.yzc.view.MultipleStatusView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J48–J51: contract mailing addresses and commission bank cards, from the profile screen. */
public class AddressCardTest extends AppTestBase {

    /**
     * This holds the access token and token secret that api() signs with. It is set anew before
     * each test.
     */
    private UserInfo user;

    @Before
    public void logIn() throws Exception {
        user = login();
    }

    @Test
    public void addressListSetsDefaultDeletesAndKeepsAtMostFive() throws Exception {
        // Four more addresses, numbered 2 to 5, are added to the user's existing one, giving five
        // in all. Five is the limit checked below. The mobile for i = 2 is 13900000002.
        for (int i = 2; i <= 5; i++) {
            api("/user/center/consignee/update/auth", "consigneeName", "收件人" + i, "consigneeMobile", "1390000000" + i,
                    "province", "上海市", "city", "上海市", "district", "徐汇区", "consigneeAddress", "漕溪路" + i + "号", "isDefault", "1");
        }
        ActivityController<ProfileSettingActivity> profile = Robolectric.buildActivity(ProfileSettingActivity.class).setup();
        // The profile's address row shows the count as text, for example 5个.
        TextView addressCount = value(profile.get(), R.id.vg_address);
        waitUntil(() -> "5个".equals(addressCount.getText().toString()));
        profile.get().findViewById(R.id.vg_address).performClick();
        ConsigneeListActivity list = next(profile, ConsigneeListActivity.class).get();
        RecyclerView rv = list.binding.rvContent;
        // Requiring row 1 as well as the count means the rows are bound and not just counted.
        waitUntil(() -> rv.getAdapter().getItemCount() == 5 && row(rv, 1) != null);
        assertEquals("张三", text(row(rv, 0), R.id.name_text));
        assertEquals("默认地址", text(row(rv, 0), R.id.default_text));
        // The list joins province, city, district and street without separators, so 上海市 + 上海市 +
        // 徐汇区 + 漕溪路2号.
        assertEquals("上海市上海市徐汇区漕溪路2号", text(row(rv, 1), R.id.address_text));

        // With five addresses saved, the add button only shows a toast and opens no editor.
        list.findViewById(R.id.layout_right).performClick();
        assertEquals("最多保存5个地址", ShadowToast.getTextOfLatestToast());

        // Setting row 1 as default moves the default label from row 0 to row 1.
        row(rv, 1).findViewById(R.id.default_layout).performClick();
        waitUntil(() -> "默认地址".equals(text(row(rv, 1), R.id.default_text)));
        assertEquals("设为默认", text(row(rv, 0), R.id.default_text));
        assertEquals(0, addresses().get(1).getAsJsonObject().get("isDefault").getAsInt());

        // Deleting needs confirming in the popup through btn_right. The list, the server and the
        // profile count all drop to four.
        row(rv, 0).findViewById(R.id.delete_layout).performClick();
        latestPopup().getContentView().findViewById(R.id.btn_right).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("收件人2", text(row(rv, 0), R.id.name_text));
        assertEquals(4, addresses().size());
        // The same profile activity is still alive, and it shows the new count without being
        // reopened.
        assertEquals("4个", addressCount.getText().toString());

        // an answer without the address list shows the empty view
        server().answer("/user/center/consignee/list/auth", "{\"code\":1,\"redir\":0,\"msg\":\"\",\"data\":{}}");
        // A fresh list activity is built so that it loads the answer above, which has no cList.
        ConsigneeListActivity none = Robolectric.buildActivity(ConsigneeListActivity.class).setup().get();
        waitUntil(() -> none.binding.msvContent.getViewStatus() == MultipleStatusView.STATUS_EMPTY);
    }

    @Test
    public void editAddressLoadsPicksAreaRefusesMissingFieldAndSaves() throws Exception {
        ActivityController<ConsigneeListActivity> list = Robolectric.buildActivity(ConsigneeListActivity.class).setup();
        RecyclerView rv = list.get().binding.rvContent;
        waitUntil(() -> row(rv, 0) != null);
        row(rv, 0).findViewById(R.id.edit_layout).performClick();
        ConsigneeDetailActivity detail = next(list, ConsigneeDetailActivity.class).get();
        // The editor fills its fields from the server, so the test waits for the name.
        waitUntil(() -> "张三".equals(detail.binding.nameEdit.getText().toString()));
        // Unlike the list, the editor shows the area parts separated by spaces.
        assertEquals("北京市 北京市 朝阳区", detail.binding.areaText.getText().toString());

        ((View) detail.binding.areaText.getParent()).performClick();
        // The picker dialog has three wheels: province, city and district.
        List<NumberPicker> wheels = wheels();
        assertEquals("朝阳区", wheels.get(2).getDisplayedValues()[wheels.get(2).getValue()]);
        // Turning the wheels forward by 2, 1 and 2 entries picks a new province, city and district
        // from the picker's data.
        turn(wheels.get(0), 2);
        turn(wheels.get(1), 1);
        turn(wheels.get(2), 2);
        confirmPicker();
        assertEquals("广东省 深圳市 南山区", detail.binding.areaText.getText().toString());

        detail.binding.nameEdit.setText("李四");
        // An address of spaces alone counts as missing, so saving is refused with a toast.
        detail.binding.addressEdit.setText("  ");
        detail.findViewById(R.id.layout_right).performClick();
        assertEquals("请输入您的详细收货地址", ShadowToast.getTextOfLatestToast());
        // The server still has the old name, so a refused save sends nothing.
        assertEquals("张三", addresses().get(0).getAsJsonObject().get("consigneeName").getAsString());
        detail.binding.addressEdit.setText("深南大道1号");
        detail.findViewById(R.id.layout_right).performClick();
        // A successful save finishes the editor, and the toast is checked only after that.
        waitUntil(detail::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Restarting the list makes it load again and show the edited address.
        list.restart().start().resume();
        waitUntil(() -> "李四".equals(text(row(rv, 0), R.id.name_text)));
        assertEquals("广东省深圳市南山区深南大道1号", text(row(rv, 0), R.id.address_text));
        // The server stores the district on its own, separate from the joined text shown in the
        // list.
        assertEquals("南山区", addresses().get(0).getAsJsonObject().get("district").getAsString());
    }

    /** A short screen, so that the first page of cards does not fit and the list can be scrolled on. */
    @Test
    @Config(qualifiers = "h320dp")
    public void bankCardListPagesOnScroll() throws Exception {
        // Three more cards join the user's existing one, giving four. Only the last four digits
        // are shown later.
        for (String number : new String[]{"6217000010000000001", "6217000010000000002", "6217000010000000003"}) {
            api("/user/bankcard/save/auth", "bankId", "2", "bankName", "上海徐汇支行", "realName", "张三", "cardNumber", number);
        }
        ActivityController<ProfileSettingActivity> profile = Robolectric.buildActivity(ProfileSettingActivity.class).setup();
        profile.get().findViewById(R.id.vg_bank).performClick();
        BankCardListActivity list = next(profile, BankCardListActivity.class).get();
        View root = list.getWindow().getDecorView();
        // Card numbers are masked to three groups of **** and the last four digits.
        waitUntil(() -> showsText(root, "**** **** **** 3445"));
        assertTrue(showsText(root, "中国工商银行"));
        RecyclerView rv = list.findViewById(R.id.rv_content);
        // The first page has three cards, and the adapter adds one more item.
        assertEquals(3 + 1, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 5000);
        // The second page brings the fourth card.
        waitUntil(() -> rv.getAdapter().getItemCount() == 4 + 1);
        // A second scroll brings the last card on screen, so its masked number can be found.
        rv.scrollBy(0, 5000);
        waitUntil(() -> showsText(root, "**** **** **** 0003"));
    }

    @Test
    public void addBankCardEnablesOkWhenFilledSavesAndRefreshes() throws Exception {
        ActivityController<ProfileSettingActivity> profile = Robolectric.buildActivity(ProfileSettingActivity.class).setup();
        TextView bankCount = value(profile.get(), R.id.vg_bank);
        waitUntil(() -> "1个".equals(bankCount.getText().toString()));
        profile.get().findViewById(R.id.vg_bank).performClick();
        ActivityController<BankCardListActivity> list = next(profile, BankCardListActivity.class);
        View root = list.get().getWindow().getDecorView();
        waitUntil(() -> showsText(root, "**** **** **** 3445"));
        list.get().findViewById(R.id.layout_right).performClick();
        BankCardAddActivity add = next(list, BankCardAddActivity.class).get();
        // The OK button is checked for being enabled as the fields are filled.
        View ok = add.findViewById(R.id.id_rl_ok);

        ((View) add.findViewById(R.id.tv_bank_name).getParent()).performClick();
        // Turning the bank wheel forward by one entry picks another bank from the picker's list.
        turn(wheels().get(0), 1);
        confirmPicker();
        assertEquals("中国建设银行", ((TextView) add.findViewById(R.id.tv_bank_name)).getText().toString());
        ((EditText) add.findViewById(R.id.et_sub_bank)).setText("上海徐汇支行");
        ((EditText) add.findViewById(R.id.et_real_name)).setText("张三");
        // With the bank, branch and name filled but no card number, OK stays disabled.
        assertFalse(ok.isEnabled());
        EditText number = add.findViewById(R.id.et_bank_card_number);
        number.setText("6217000010001234567");
        // The field groups the digits in fours as they are typed, so 19 digits show as 4+4+4+4+3.
        assertEquals("6217 0000 1000 1234 567", number.getText().toString());
        // Filling the last field enables OK.
        assertTrue(ok.isEnabled());

        ok.performClick();
        waitUntil(add::isFinishing);
        // The add screen's result is passed by hand to the list, the way the system would return
        // it when the list comes back.
        shadowOf(list.get()).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        list.restart().start().resume();
        // The list shows the success toast once it has handled the result.
        assertEquals("提成银行账户添加成功!", ShadowToast.getTextOfLatestToast());
        // Idling a second lets the list's refresh run before the new card and count are checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        waitUntil(() -> showsText(root, "**** **** **** 4567") && "2个".equals(bankCount.getText().toString()));
        // The new card is second in the server's list, after the existing card. The server keeps
        // the number with no spaces.
        JsonObject card = api("/user/bankcard/list/auth").getAsJsonObject("bankCardPage").getAsJsonArray("items").get(1).getAsJsonObject();
        assertEquals("中国建设银行", card.get("bankName").getAsString());
        assertEquals("上海徐汇支行", card.get("subBankName").getAsString());
        assertEquals("6217000010001234567", card.get("bankCardNumber").getAsString());
    }

    /** Calls the API as the logged-in user, signed as HttpHelper signs; returns data. */
    private JsonObject api(String path, String... kv) throws Exception {
        // TreeMap keeps the parameters sorted by key for the signature, while the same pairs go
        // into the form body.
        Map<String, String> p = new TreeMap<>();
        FormBody.Builder body = new FormBody.Builder();
        // The arguments alternate key and value. With an odd count, the last key has no value and
        // reading kv[i + 1] throws.
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
            body.add(kv[i], kv[i + 1]);
        }
        // The full URL is signed along with the parameters and the user's token and secret. The
        // result goes in the Authorization header.
        String url = server().baseUrl() + path;
        Request request = new Request.Builder().url(url).post(body.build())
                .header("Authorization", SignUtil.generateSign(url, p, user.getAccessToken(), user.getTokenSecret())).build();
        // try-with-resources closes the response even if parsing fails.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the data object of the answer is returned. The code and msg fields are dropped.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private JsonArray addresses() throws Exception {
        // Returns the user's addresses as the server stores them, under cList.
        return api("/user/center/consignee/list/auth").getAsJsonArray("cList");
    }

    /** The value text of a profile row (IconTextViewGroup: icon, name, value, arrow). */
    private static TextView value(Activity profile, int row) {
        // This depends on the row's child order: icon, name, value and then arrow, so index 2 is
        // the value.
        return (TextView) ((ViewGroup) profile.findViewById(row)).getChildAt(2);
    }

    /** The wheels of the OptionsPickerView just shown, once laid out. */
    private static List<NumberPicker> wheels() {
        // Idling first lets the just-shown dialog attach and lay out its NumberPickers before they
        // are looked for.
        shadowOf(Looper.getMainLooper()).idle();
        return views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
    }

    /** Turns a wheel on by some entries, as a swipe does; each scroll settles as frames are drawn. */
    private static void turn(NumberPicker wheel, int entries) {
        for (int i = 0; i < entries; i++) {
            // An accessibility scroll-forward moves the wheel by one entry, as a swipe would.
            wheel.getAccessibilityNodeProvider().performAction(View.NO_ID, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
            // Two frames are needed: each one idles the looper and calls computeScroll, so the
            // scroll settles and getValue reports the new entry.
            for (int frame = 0; frame < 2; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                wheel.computeScroll();
            }
        }
    }

    private static void confirmPicker() {
        // Every TextView in the latest dialog whose text is 确定 is clicked.
        for (TextView button : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if (button.getText().toString().equals("确定")) {
                button.performClick();
            }
        }
    }

    /**
     * This walks the view tree depth-first, root first, and gathers every view of the given type.
     * A view that is not a ViewGroup adds only itself.
     */
    private static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }
}
