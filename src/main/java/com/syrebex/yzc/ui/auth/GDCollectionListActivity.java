/*
 * Shows a paged list of the user's saved products and lets a tap remove one. Paging matches the
 * other list screens: pageIndex is posted as "pn", and the "collList" object supplies "items" and
 * "hasNext". A tap on a row posts the productId to the cancel URL with a CollCancelCallback tagged
 * 2. handleCollResult then reloads the list through the refresh layout when code is 1 and type is
 * 2.
 */
package com.syrebex.yzc.ui.auth;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.CollectionAdapter;
import com.syrebex.yzc.databinding.ActivityGdListBinding;
import com.syrebex.yzc.eventbus.CollCancelResultEvent;
import com.syrebex.yzc.eventbus.JsonDataEvent;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.JsonDataCallback;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.callback.CollCancelCallback;
import com.syrebex.yzc.model.CollectionModel;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GDCollectionListActivity extends BaseAuthActivity {

    private ActivityGdListBinding binding;
    private CollectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gd_list);
        onInit();
        // The loading view shows until handleJsonData calls stopLoading.
        binding.msvContent.showLoading();
        loadData();
    }

    @Override
    protected void onAuthResult() {
        loadData();
    }

    @Override
    protected void onInit() {
        binding.topBar.tvTitle.setText("我的收藏");
        setupStatusView(binding.msvContent);
        binding.rvContent.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tapping a row cancels that item at once, with no confirmation step.
        adapter = new CollectionAdapter(this, new ArrayList<CollectionModel>(), new CollectionAdapter.OnCollectionClickListener() {
            @Override
            public void onItemClick(CollectionModel model) {
                cancelCollection(model);
            }
        });
        binding.rvContent.setAdapter(adapter);
        setupRefresh(binding.pcflContent, binding.rvContent);
        setupList(binding.rvContent);
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new TreeMap<>();
        params.put("pn", String.valueOf(pageIndex));
        HttpHelper.postRequestWithParams(this, UrlConfig.getCollectionListUrl(), params, new JsonDataCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        // Responses that arrive while resumed is not set are dropped.
        if (resumed) {
            stopLoading();
            if (event.getJsonData() != null) {
                // Page 1 replaces the rows and later pages append. With hasNext false, the end
                // flag passed to the adapter is true.
                boolean loadMore = pageIndex > 1;
                autoLoadMore = event.getJsonData().optJSONObject("collList").optBoolean("hasNext");
                List<CollectionModel> list = new Gson().fromJson(event.getJsonData().optJSONObject("collList").optString("items"), new TypeToken<ArrayList<CollectionModel>>() {
                }.getType());
                adapter.setDataWithEndFlag(list, loadMore, !autoLoadMore);
                // Only an empty first page switches to the empty view. An empty later page keeps
                // the rows already shown.
                if (StringUtils.isListEmpty(list) && !loadMore) {
                    binding.msvContent.showEmpty();
                }
            }
        }
    }

    private void cancelCollection(CollectionModel model) {
        // This progress is cleared by stopLoading in handleCollResult.
        showProgress();
        Map<String, String> params = new TreeMap<>();
        params.put("productId", String.valueOf(model.getProductId()));
        // handleCollResult acts only on events whose type is 2, the same value passed here.
        HttpHelper.postRequestFull(this, UrlConfig.getCollectionCancelUrl(), params, true, new CollCancelCallback(2, model.getProductId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCollResult(CollCancelResultEvent event) {
        // Progress is cleared on every result, including failures, and without checking resumed.
        stopLoading();
        if (event.getCode() == 1) {
            if (event.getType() == 2) {
                ToastUtil.show(this, "取消成功！");
                // The list is refreshed from the server rather than having the row removed
                // locally.
                binding.pcflContent.autoRefresh();
            }
        }
    }
}
