/*
 * Shows the user's payout bank accounts page by page and opens the add screen. loadData posts
 * pageIndex as "pn". handleBankList receives a BankListModel on the main thread, keeps its bank
 * list for the add screen and hands the page items to the adapter with append and end flags. When
 * the add screen returns RESULT_OK for request code 2, the list is refreshed and a
 * BankCardAddFinishedEvent is posted for other subscribers.
 */
package com.syrebex.yzc.ui.auth.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.BankCardAdapter;
import com.syrebex.yzc.databinding.ActivityListBankCardBinding;
import com.syrebex.yzc.eventbus.BankCardAddFinishedEvent;
import com.syrebex.yzc.http.GenericCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.Bank;
import com.syrebex.yzc.model.BankListModel;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardListActivity extends BaseAuthActivity {

    private ActivityListBankCardBinding binding;
    private BankCardAdapter adapter;
    /**
     * Banks offered by the server for new accounts; null until the first response, and passed as
     * is to the add screen.
     */
    private ArrayList<Bank> bankList;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBankList(BankListModel model) {
        stopLoading();
        // Without a bank list the whole response is dropped, so its page items are not shown
        // either.
        if (model.getBankList() == null) {
            return;
        }
        bankList = model.getBankList();
        if (model.getBankCardPage() == null)
            return;
        // Pages after the first add to the rows; page 1 replaces them.
        boolean isAddMore = pageIndex > 1;
        autoLoadMore = model.getBankCardPage().isHasNext();
        // The last argument marks the end of the list when hasNext is false, for example when all
        // results fit on a single page.
        adapter.setDataWithEndFlag(model.getBankCardPage().getItems(), isAddMore, !autoLoadMore);
        // The empty view is shown only for an empty first page.
        if (StringUtils.isListEmpty(model.getBankCardPage().getItems()) && !isAddMore) {
            binding.msvContent.showEmpty();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == RESULT_OK) {
            ToastUtil.show(this, "提成银行账户添加成功!");
            // The list layout's refresh is started so the list is requested again and can show the
            // new account.
            binding.pcflContent.autoRefresh();
            EventBus.getDefault().post(new BankCardAddFinishedEvent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_bank_card);
        onInit();
        binding.msvContent.showLoading();
        loadData();
    }

    @Override
    protected void onAuthResult() {
        loadData();
    }

    @Override
    protected void onInit() {
        binding.topBar.tvTitle.setText("提成银行账户");
        binding.topBar.ivRight.setImageResource(R.drawable.icon_add);
        binding.topBar.ivRight.setVisibility(View.VISIBLE);
        binding.topBar.layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openBankCardAdd(BankCardListActivity.this, bankList);
            }
        });
        setupStatusView(binding.msvContent);
        binding.rvContent.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BankCardAdapter(this, new ArrayList<>());
        binding.rvContent.setAdapter(adapter);
        setupRefresh(binding.pcflContent, binding.rvContent);
        setupList(binding.rvContent);
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new TreeMap<>();
        params.put("pn", String.valueOf(pageIndex));
        HttpHelper.postRequestWithParams(this, UrlConfig.getBankCardListUrl(), params, new GenericCallback(BankListModel.class));
    }
}
