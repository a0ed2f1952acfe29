/*
 * Lists the user's investments page by page under three summary totals. loadData posts the
 * inherited pageIndex as "pn" to the service list URL. handleOrderList receives the OrderList on
 * the main thread, refreshes the totals through onInitData, replaces or appends rows in the
 * adapter and sets autoLoadMore from the page's hasNext flag. Pull-to-refresh resets pageIndex to
 * 1 before loading, and reaching the end of the scroll view calls loadNextPage while autoLoadMore
 * is true, so autoLoadMore is what stops further paging.
 */
package com.syrebex.yzc.ui.auth.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.OrderAdapter;
import com.syrebex.yzc.databinding.ListOrderActivityBinding;
import com.syrebex.yzc.http.GenericCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.OrderList;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.third.ptr.PtrHandler;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.MultipleStatusView;
import com.syrebex.yzc.view.ptr.DyCommonHeader;
import com.syrebex.yzc.view.scrollview.DyScrollView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseAuthActivity {

    private ListOrderActivityBinding binding;
    private OrderList orderList;
    /**
     * Created empty in onInit and kept for the activity's life; each page is merged into it rather
     * than replacing the adapter.
     */
    private OrderAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderList(OrderList orderList) {
        stopLoading();
        this.orderList = orderList;
        onInitData();
        if (StringUtils.isListEmpty(orderList.getServicPage().getItems())) {
            // An empty page ends paging and leaves the adapter's rows as they were.
            autoLoadMore = false;
        } else {
            autoLoadMore = orderList.getServicPage().isHasNext();
            // The second argument is true only after the first page, so page 1 replaces the rows
            // and later pages add to them; for example, pageIndex 3 appends.
            adapter.setData(orderList.getServicPage().getItems(), pageIndex > 1);
        }
        // The empty view appears only when the first page has no items; an empty later page keeps
        // the rows already shown.
        if (pageIndex <= 1 && StringUtils.isListEmpty(orderList.getServicPage().getItems())) {
            binding.msvSub.showEmpty();
        } else {
            if (binding.msvSub.getViewStatus() != MultipleStatusView.STATUS_CONTENT) {
                binding.msvSub.showContent();
            }
        }
        if (!autoLoadMore) {
            adapter.setFooterText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_order);
        onInit();
        binding.msvContent.showLoading();
        loadData();
    }

    @Override
    protected void onInit() {
        setupStatusView(binding.msvContent);
        initRefresh();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderAdapter(this, new ArrayList<>());
        binding.rvContent.setAdapter(adapter);
        setupList(binding.rvContent);
        // The list lies inside the scroll view, so the next page loads when that reaches its end.
        binding.svContent.setListener(new DyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                if (autoLoadMore && !binding.svContent.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        binding.topBar.tvTitle.setText("我的投资");
    }

    private void initRefresh() {
        // Stored in the inherited refreshLayout field so the base class code can reach the same
        // layout.
        refreshLayout = binding.ptrContent;
        DyCommonHeader header = new DyCommonHeader(this);
        binding.ptrContent.setHeaderView(header);
        binding.ptrContent.addPtrUIHandler(header);
        binding.ptrContent.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only while the scroll view is at its top, so pulling down in
                // the middle of the list scrolls it instead.
                return binding.svContent.getScrollY() <= 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadData();
            }
        });
    }

    @Override
    protected void onInitData() {
        binding.tvMoneyA.setText(StringUtils.formatShortAmount(orderList.getMoney1()));
        // The second total gets the 万 suffix after formatting; the other two are shown without a
        // unit.
        binding.tvMoneyB.setText(StringUtils.formatShortAmount(orderList.getMoney2())+"万");
        binding.tvMoneyC.setText(StringUtils.formatFixed(orderList.getMoney3()));
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new TreeMap<>();
        params.put("pn", String.valueOf(pageIndex));
        HttpHelper.postRequestWithParams(this, UrlConfig.getServiceListUrl(), params, new GenericCallback(OrderList.class));
    }
}
