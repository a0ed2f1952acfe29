/*
 * Shows one investment order. onCreate reads the serviceId extra, shows the loading state and
 * posts that id to the service detail URL with a GenericCallback typed to OrderDetail.
 * handleOrderDetail is subscribed on the main thread for OrderDetail events; it stops the loading
 * state, keeps the detail and calls onInitData. onInitData binds the detail to the layout and
 * fills the earnings list from it. clickProductDetail uses the same kept detail to open the
 * matching product page.
 */
package com.syrebex.yzc.ui.auth.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.EarnAdapter;
import com.syrebex.yzc.databinding.ActivityDetailOrderBinding;
import com.syrebex.yzc.http.GenericCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.OrderDetail;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.view.DyPopup.CustomerServicePopupWindow;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseAuthActivity {

    private ActivityDetailOrderBinding binding;
    /**
     * Taken from the "serviceId" intent extra; it is 0 when the extra is missing and is sent as
     * is.
     */
    private int serviceId;
    /**
     * Null until the first OrderDetail arrives; onInitData reads it without a check, so it runs
     * only from handleOrderDetail.
     */
    private OrderDetail orderDetail;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderDetail(OrderDetail orderDetail) {
        stopLoading();
        this.orderDetail = orderDetail;
        onInitData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceId = getIntent().getIntExtra("serviceId", 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_order);
        onInit();
        // Loading is shown before the request is made, so the status view covers the screen until
        // handleOrderDetail stops it.
        binding.msvContent.showLoading();
        loadData();
    }

    @Override
    protected void onInit() {
        setupStatusView(binding.msvContent);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.includeTopBar.tvTitle.setText("投资详情");
        binding.includeTopBar.tvRight.setText(getString(R.string.right_contact_kf));
        binding.includeTopBar.tvRight.setVisibility(View.VISIBLE);
        binding.includeTopBar.layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServicePopupWindow(OrderDetailActivity.this).showPopupWindow();
            }
        });
    }

    @Override
    protected void onInitData() {
        binding.setOrderDetail(orderDetail);
        binding.rvContent.setAdapter(new EarnAdapter(this, orderDetail.getEarnList()));
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new TreeMap<>();
        params.put("serviceId", String.valueOf(serviceId));
        HttpHelper.postRequestWithParams(this, UrlConfig.getServiceDetailUrl(), params, new GenericCallback(OrderDetail.class));
    }

    public void clickProductDetail(View view) {
        // Clicks that come before the detail has arrived are ignored.
        if (orderDetail != null) {
            ActivityNavigator.openProductDetail(OrderDetailActivity.this, orderDetail.getProductId(), orderDetail.getYieldId());
        }
    }
}
