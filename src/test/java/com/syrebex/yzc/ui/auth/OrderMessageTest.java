/*
 * Robolectric tests for the logged-in order, appointment, collection and message screens. Each
 * test opens a list activity with open() and uses waitUntil to wait for the server's answer to be
 * bound. It then clicks rows and follows the activity that was started, using next() or the
 * shadow's started intent. Where an action changes data, the test also reads the server's stored
 * user record through server().user(MOBILE). The four paged lists report one adapter item more
 * than their data rows. Paging is driven by scrolling on a short screen until the next page
 * arrives.
 */
package com.syrebex.yzc.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ItemMessageBinding;
import com.syrebex.yzc.ui.auth.message.MessageDetailActivity;
import com.syrebex.yzc.ui.auth.message.MessageListActivity;
import com.syrebex.yzc.ui.auth.order.OrderDetailActivity;
import com.syrebex.yzc.ui.auth.order.OrderListActivity;
import com.syrebex.yzc.ui.product.ProductDetailV2Activity;
import com.syrebex.yzc.view.MultipleStatusView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40–J44: my investments, appointments, collections and messages. */
public class OrderMessageTest extends AppTestBase {

    /**
     * This runs before every test, so each screen calls the auth endpoints as a logged-in user.
     */
    @Before
    public void logIn() throws Exception {
        login();
    }

    /**
     * The h320dp qualifier makes the screen short, so the first page cannot fill it and a scroll
     * reaches the end of the list.
     */
    @Test
    @Config(qualifiers = "h320dp")
    public void investmentsShowTotalsAndPageOnScroll() {
        OrderListActivity list = open(OrderListActivity.class).get();
        View root = list.getWindow().getDecorView();
        RecyclerView rv = list.findViewById(R.id.id_rv_content);
        // The list loads asynchronously. Waiting for both product names makes sure the first page
        // is bound before the totals are read.
        waitUntil(() -> showsText(root, "鑫安稳健1号集合资金信托计划") && showsText(root, "恒瑞2号集合资金信托计划"));
        assertEquals("4", text(root, R.id.tv_money_a));
        assertEquals("200万", text(root, R.id.tv_money_b));
        assertEquals("17500.00", text(root, R.id.tv_money_c));
        assertTrue(showsText(root, "100万元"));
        // The first page has three rows, and the adapter adds one more item.
        assertEquals(3 + 1, rv.getAdapter().getItemCount());
        // Scrolling the outer scroll view by far more than its height reaches its end, which asks
        // for the next page.
        list.findViewById(R.id.sv_content).scrollBy(0, 100000);
        // The second page adds a fourth row, giving 4 + 1 items.
        waitUntil(() -> rv.getAdapter().getItemCount() == 4 + 1);
    }

    @Test
    public void investmentDetailShowsOrderOpensProductAndCustomerService() {
        ActivityController<OrderListActivity> list = open(OrderListActivity.class);
        RecyclerView rv = list.get().findViewById(R.id.id_rv_content);
        waitUntil(() -> row(rv, 0) != null);
        // Tapping the first order starts OrderDetailActivity, and next() builds that started
        // activity so it can be checked.
        row(rv, 0).performClick();
        OrderDetailActivity detail = next(list, OrderDetailActivity.class).get();
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> showsText(root, "100.00万元"));
        // These are the first order's fields as the detail screen shows them. The last two figures
        // add up: 100万元 is 1,000,000, and 1,000,000 + 17,500.00 = 1,017,500.00.
        for (String shown : new String[]{"鑫安稳健1号集合资金信托计划", "7.00%", "12个月", "按季付息", "中国工商银行", "****3445",
                "17500.00", "1017500.00"}) {
            assertTrue(shown, showsText(root, shown));
        }

        assertTrue(showsText(detail.findViewById(R.id.layout_right), "联系客服"));
        detail.findViewById(R.id.layout_right).performClick();
        // The right top-bar area opens a popup whose content lists a customer-service entry.
        assertTrue(latestPopup().isShowing() && showsText(latestPopup().getContentView(), "QQ客服"));
        ((View) findText(root, "鑫安稳健1号集合资金信托计划").getParent()).performClick();
        // The product name's parent view is the clickable area. The intent it starts carries
        // productId 101 and yieldId 1001, with 0 used as the missing default.
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailV2Activity.class.getName(), product.getComponent().getClassName());
        assertEquals(101, product.getIntExtra("productId", 0));
        assertEquals(1001, product.getIntExtra("yieldId", 0));
    }

    @Test
    public void appointmentRowOpensProductDetail() {
        // Appointments use rv_content, while the order list uses id_rv_content.
        ActivityController<GDAppointListActivity> list = open(GDAppointListActivity.class);
        RecyclerView rv = list.get().findViewById(R.id.rv_content);
        waitUntil(() -> row(rv, 0) != null);
        assertTrue(showsText(row(rv, 0), "鑫安稳健1号集合资金信托计划"));
        row(rv, 0).performClick();
        ProductDetailV2Activity detail = next(list, ProductDetailV2Activity.class).get();
        // The product detail loads its own title from the server, so the test waits for it.
        waitUntil(() -> showsText(detail.getWindow().getDecorView(), "示例信托-鑫安稳健1号"));
    }

    @Test
    public void collectionsOpenOnSaleToastOffSaleAndCancel() {
        ActivityController<GDCollectionListActivity> list = open(GDCollectionListActivity.class);
        RecyclerView rv = list.get().findViewById(R.id.rv_content);
        // Waiting for row 1 makes sure both collection rows are bound before either is tapped.
        waitUntil(() -> row(rv, 1) != null);
        assertTrue(showsText(row(rv, 0), "样例信托-长盈4号"));
        // The first collection is off sale. Tapping it only shows a toast, and
        // peekNextStartedActivity stays null because no activity starts.
        row(rv, 0).performClick();
        assertEquals("该产品已下架", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list.get()).peekNextStartedActivity());
        // The second row is on sale and opens the product detail for product 102.
        row(rv, 1).performClick();
        Intent detail = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(102, detail.getIntExtra("productId", 0));

        // Cancelling uses the row's own cancel area, not the row click.
        row(rv, 0).findViewById(R.id.layout_cancel).performClick();
        waitUntil(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the main looper by a second lets delayed work after the cancel toast run
        // before the list is checked.
        idleFor(1000);
        // One collection row remains, plus the extra adapter item.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 + 1);
        assertTrue(showsText(row(rv, 0), "样例信托-恒瑞2号"));
        // The server's stored collections shrink to one, so the cancel reached the server and not
        // just the list.
        assertEquals(1, server().user(MOBILE).getAsJsonArray("collections").size());
    }

    /** A later page that comes back empty (rows gone since) keeps the rows shown, in appointments and in collections. */
    @Test
    @Config(qualifiers = "h320dp")
    public void emptyLaterPageKeepsAppointmentsAndCollections() {
        // The %s placeholders are the list key, the hasNext flag and the item rows.
        String page = "{\"code\":1,\"redir\":0,\"msg\":\"\",\"data\":{\"%s\":{\"hasNext\":%s,\"items\":[%s]}}}";
        // There are six rows, which is enough to fill the short screen and leave room to scroll.
        String rows = "{\"productId\":101},{\"productId\":102},{\"productId\":103},{\"productId\":104},{\"productId\":105},{\"productId\":106}";
        // Each pair holds an endpoint and the data key its answer uses.
        String[][] screens = {{"/agree/product/list/auth", "agList"}, {"/collection/list/auth", "collList"}};
        for (String[] screen : screens) {
            // The first answer says there are more pages, so a scroll will ask for page two.
            server().answer(screen[0], String.format(page, screen[1], true, rows));
            // The activity is picked from the data key.
            Class<? extends Activity> type = screen[1].equals("agList") ? GDAppointListActivity.class : GDCollectionListActivity.class;
            Activity list = open(type).get();
            RecyclerView rv = list.findViewById(R.id.rv_content);
            waitUntil(() -> rv.getAdapter().getItemCount() == 6 + 1);
            // From now on the endpoint answers with no items and no further page.
            server().answer(screen[0], String.format(page, screen[1], false, ""));
            rv.scrollBy(0, 5000);
            // A hidden footer shows that the later page's load has finished.
            waitUntil(() -> rv.findViewById(R.id.layout_pb_footer) != null && rv.findViewById(R.id.layout_pb_footer).getVisibility() == View.GONE);
            // The six rows are still there, so an empty later page does not clear what was shown.
            assertEquals(6 + 1, rv.getAdapter().getItemCount());
            // The status view stays on content and does not switch to the empty state.
            assertEquals(MultipleStatusView.STATUS_CONTENT, ((MultipleStatusView) list.findViewById(R.id.id_msv_content)).getViewStatus());
        }
    }

    /** A short screen, so that the first page of messages does not fit and the list can be scrolled on. */
    @Test
    @Config(qualifiers = "h320dp")
    public void messagesPageShowUnreadMarkAllReadAndOpenDetail() {
        ActivityController<MessageListActivity> list = open(MessageListActivity.class);
        // The message list exposes its RecyclerView through its data binding, not through
        // findViewById.
        RecyclerView rv = list.get().binding.rvContent;
        waitUntil(() -> row(rv, 2) != null);
        assertTrue(showsText(row(rv, 0), "收益到账通知"));
        // The first two messages start unread, so their dots are visible. The third is read, so
        // its dot is INVISIBLE, keeping its space.
        assertEquals(View.VISIBLE, dot(rv, 0));
        assertEquals(View.VISIBLE, dot(rv, 1));
        assertEquals(View.INVISIBLE, dot(rv, 2));
        // Scrolling to the end loads a fourth message.
        rv.scrollBy(0, 5000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 4 + 1);
        // Scrolling back rebinds rows 0 and 1, which dot() needs because it reads bound row views.
        rv.scrollToPosition(0);
        waitUntil(() -> row(rv, 1) != null);

        assertTrue(showsText(list.get().binding.topBar.layoutRight, "全标为已读"));
        // The top bar's right area marks every message as read.
        list.get().binding.topBar.layoutRight.performClick();
        waitUntil(() -> "标为已读成功".equals(ShadowToast.getTextOfLatestToast()));
        // A short idle lets the list redraw after the success toast, before the dots are read
        // again.
        idleFor(100);
        assertEquals(View.INVISIBLE, dot(rv, 0));
        assertEquals(View.INVISIBLE, dot(rv, 1));
        // On the server every message now has status 2, including the one that was already read.
        for (JsonElement m : server().user(MOBILE).getAsJsonArray("messages")) {
            assertEquals(2, m.getAsJsonObject().get("status").getAsInt());
        }

        // Tapping the second message opens its detail, which loads the body text from the server.
        row(rv, 1).performClick();
        MessageDetailActivity detail = next(list, MessageDetailActivity.class).get();
        waitUntil(() -> showsText(detail.getWindow().getDecorView(), "您已成功预约鑫安稳健1号。"));
        assertTrue(showsText(detail.getWindow().getDecorView(), "预约成功"));
    }

    /** Opens a screen the way ActivityNavigator does from the treasure tab. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // The intent names the activity explicitly, and setup() creates, starts and resumes it so
        // its first load starts straight away.
        return Robolectric.buildActivity(type, new Intent(context(), type)).setup();
    }

    /** The unread dot of a message row. */
    private static int dot(RecyclerView rv, int position) {
        // The row must be a message row that data binding has bound, because its
        // ItemMessageBinding is cast from the row view.
        return ((ItemMessageBinding) DataBindingUtil.getBinding(row(rv, position))).statusIcon.getVisibility();
    }

    private static void idleFor(long millis) {
        // This moves the main looper's clock forward by the given time, running any tasks posted
        // with delays up to then.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
