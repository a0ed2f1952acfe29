/*
 * Tests the products tab of HomeActivity and the product search screen against the shared test
 * server. awaitList finds the list on the page that both the outer and the inner ViewPager really
 * show, and polls until its product rows bind to the expected titles in order. listShows binds
 * every product row through the adapter, so rows not laid out on screen are checked too. Paging,
 * sorting, the filter popup, goods links, search and feature tags are driven through clicks and
 * checked through awaitList or adapter counts.
 */
package com.syrebex.yzc.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syrebex.yzc.AppTestBase;
import com.syrebex.yzc.R;
import com.syrebex.yzc.ui.product.ProductDetailV2Activity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.view.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductsTest extends AppTestBase {

    @Test
    public void productsTabShowsCatalogsAndFirstPageAndOpensDetail() {
        HomeActivity home = openProductsTab();
        RecyclerView list = awaitList(home, "示例信托-鑫安稳健1号", "样例信托-恒瑞2号", "示例信托-安泰3号");
        // The catalog tabs from the default answer and the sort and filter tabs must all be shown.
        for (String tab : new String[] {"固定收益", "私募基金", "集合信托", "资管计划", "综合", "收益", "期限", "筛选"}) {
            assertTrue(tab, showsText(home.getWindow().getDecorView(), tab));
        }

        // Row 0 is the first product, id 101.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailV2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("productId", 0));
    }

    /** Paging appends while hasNext; a sort tab or the filter reloads page 1 with express/selG. */
    @Test
    public void pagingSortAndFilterReloadTheList() {
        HomeActivity home = openProductsTab();
        RecyclerView list = awaitList(home, "示例信托-鑫安稳健1号", "样例信托-恒瑞2号", "示例信托-安泰3号");
        List<String> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });

        // Scrolling to the last adapter position, the footer, loads page 2, which adds one
        // product.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitList(home, "示例信托-鑫安稳健1号", "样例信托-恒瑞2号", "示例信托-安泰3号", "样例信托-长盈4号");
        assertEquals("[3+1]", inserted.toString()); // the new row goes in before the footer

        // Each click on the yield tab reloads page 1 in a different order, taken from the server's
        // answer for that sort.
        click(home, "收益");
        awaitList(home, "示例信托-安泰3号", "示例信托-鑫安稳健1号", "样例信托-恒瑞2号");
        click(home, "收益");
        awaitList(home, "样例信托-长盈4号", "样例信托-恒瑞2号", "示例信托-鑫安稳健1号");

        click(home, "筛选");
        View popup = latestPopup().getContentView();
        // Two filter choices, then confirm reloads the list with them, leaving one product.
        click(popup, "12个月以内");
        click(popup, "短期限");
        popup.findViewById(R.id.confirm_button).performClick();
        awaitList(home, "示例信托-安泰3号");

        // The popup view taken before is used again; reset then confirm drops the filter and
        // restores the yield sort's list.
        click(home, "筛选");
        popup.findViewById(R.id.reset_button).performClick();
        popup.findViewById(R.id.confirm_button).performClick();
        awaitList(home, "样例信托-长盈4号", "样例信托-恒瑞2号", "示例信托-鑫安稳健1号");
    }

    /** A later page that comes back empty keeps the rows shown; an answer without a product list shows the empty hint. */
    @Test
    public void emptyLaterPageKeepsTheRowsAndNoProductListShowsTheEmptyHint() {
        HomeActivity home = openProductsTab();
        RecyclerView list = awaitList(home, "示例信托-鑫安稳健1号", "样例信托-恒瑞2号", "示例信托-安泰3号");
        // The MultipleStatusView sits three parents above the RecyclerView in the page layout.
        MultipleStatusView status = (MultipleStatusView) list.getParent().getParent().getParent();
        server().answer("/goods/list", "{\"code\":1,\"redir\":0,\"msg\":\"\",\"data\":{\"productList\":{\"hasNext\":false,\"items\":[]}}}");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Waits for OkHttp's dispatcher to have no running calls, so the empty page 2 has been
        // answered before the status is read.
        waitUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MultipleStatusView.STATUS_CONTENT, status.getViewStatus());
        awaitList(home, "示例信托-鑫安稳健1号", "样例信托-恒瑞2号", "示例信托-安泰3号");

        // An answer without productList, loaded by a sort reload of page 1, switches the status to
        // the empty view.
        server().answer("/goods/list", "{\"code\":1,\"redir\":0,\"msg\":\"\",\"data\":{}}");
        click(home, "收益");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> status.getViewStatus() == MultipleStatusView.STATUS_EMPTY);
    }

    @Test
    public void goodsLinkSelectsItsProductTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // This link selects outer page 1 and its sub-tab 22; the second link switches to catalog
        // 1, sub-tab 12.
        ActivityNavigator.openLink(home, "yzc://jp/goods/2/22", "", 0);
        awaitList(home, "示例资本-远航股权");
        assertEquals(1, ((ViewPager) home.findViewById(R.id.id_vp_content)).getCurrentItem());

        ActivityNavigator.openLink(home, "yzc://jp/goods/1/12", "", 0);
        awaitList(home, "示例资管-稳益5号");
    }

    @Test
    public void searchShowsHotTagsPagesResultsAndRefusesEmptyKeyword() {
        HomeActivity home = openProductsTab();
        click(home, "搜索产品名称");
        GDSearchActivity search = follow(home, GDSearchActivity.class);
        View root = search.getWindow().getDecorView();
        waitUntil(() -> showsText(root, "安泰短期3号集合资金信托计划"));
        // Tapping a hot tag opens the detail of product 103.
        click(search, "安泰短期3号集合资金信托计划");
        assertEquals(103, shadowOf(search).getNextStartedActivity().getIntExtra("productId", 0));

        // Searching with an empty query hides the results view instead of sending a request.
        search.findViewById(R.id.id_rl_right).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.id_msv_content).getVisibility());

        ((EditText) search.findViewById(R.id.et_query)).setText("信托");
        search.findViewById(R.id.id_rl_right).performClick();
        RecyclerView list = search.findViewById(R.id.id_rv_products);
        // Counts include one footer row: three products, then four after paging.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 + 1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> list.getAdapter().getItemCount() == 4 + 1);

        ((EditText) search.findViewById(R.id.et_query)).setText("没有这个产品");
        search.findViewById(R.id.id_rl_right).performClick();
        waitUntil(() -> showsText(root, "暂无数据"));
    }

    @Test
    public void featureTagOpensTitledFilteredList() {
        // Detail for product 101 with yield 1001 shows a feature tag; tapping it opens search
        // titled with the tag and a list filtered by it.
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityNavigator.openProductDetail(from, 101, 1001);
        ProductDetailV2Activity detail = follow(from, ProductDetailV2Activity.class);
        waitUntil(() -> showsText(detail.getWindow().getDecorView(), "高收益"));
        click(detail, "高收益");
        GDSearchActivity search = follow(detail, GDSearchActivity.class);
        assertTrue(showsText(search.findViewById(R.id.tv_wwjx), "高收益"));
        RecyclerView list = search.findViewById(R.id.id_rv_products);
        waitUntil(() -> listShows(list, "示例信托-鑫安稳健1号", "示例信托-安泰3号"));
    }

    private HomeActivity openProductsTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.id_rl_b).performClick();
        // Idles so the tab switch commits before callers look for the products page.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Waits until the shown product page lists exactly these titles, and returns its list. */
    private static RecyclerView awaitList(HomeActivity home, String... expected) {
        // A one-element array, because the lambda cannot assign a local; it carries the list found
        // on the last poll out.
        final RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            // Each poll advances the main looper 600 ms so queued loads and page scrolls move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            View outer = shownPage(home.findViewById(R.id.id_vp_content));
            View inner = outer == null ? null : shownPage(outer.findViewById(R.id.pager));
            list[0] = inner == null ? null : inner.findViewById(R.id.recycler_view);
            return list[0] != null && listShows(list[0], expected);
        });
        return list[0];
    }

    /** The page a pager shows, once the scroll a draw pass would advance has ended. */
    private static View shownPage(ViewPager pager) {
        // computeScroll advances a running smooth scroll, the step a draw pass would drive; after
        // it, the shown page is the child whose left edge equals scrollX.
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Null while the pager rests between pages or has no children.
        return null;
    }

    /** True when the list's product rows, each bound as when scrolled to, show exactly these titles in order. */
    private static boolean listShows(RecyclerView list, String... titles) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int rows = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 0 marks product rows; rows of other types, such as the footer, are
            // skipped.
            if (adapter.getItemViewType(i) == 0) {
                // A fresh holder per row, bound as scrolling would bind it, lets rows the
                // RecyclerView has not laid out be checked.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(row, i);
                // Fails on an extra row or a wrong title: rows A, B, C against expected A, B fail
                // at C.
                if (rows >= titles.length || !showsText(row.itemView, titles[rows++])) {
                    return false;
                }
            }
        }
        // Fewer rows than titles also fail, so the match is exact.
        return rows == titles.length;
    }

    private static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }
}
