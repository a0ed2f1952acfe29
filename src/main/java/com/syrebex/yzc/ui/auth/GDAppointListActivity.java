/*
 * Shows a paged list of the user's appointments. loadData posts the inherited pageIndex as "pn".
 * handleJsonData parses the "agList" object's "items" array into AppointModel rows, and its
 * hasNext flag sets the inherited autoLoadMore. The adapter receives each page along with whether
 * it appends and whether the list has ended.
 */
package com.syrebex.yzc.ui.auth;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.AppointAdapter;
import com.syrebex.yzc.databinding.ActivityGdListBinding;
import com.syrebex.yzc.eventbus.JsonDataEvent;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.JsonDataCallback;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.AppointModel;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GDAppointListActivity extends BaseAuthActivity {

    private ActivityGdListBinding binding;
    private AppointAdapter adapter;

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
        binding.topBar.tvTitle.setText("我的预约");
        setupStatusView(binding.msvContent);
        binding.rvContent.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AppointAdapter(this, new ArrayList<AppointModel>());
        binding.rvContent.setAdapter(adapter);
        setupRefresh(binding.pcflContent, binding.rvContent);
        setupList(binding.rvContent);
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new TreeMap<>();
        // The page number is sent as text; page 2 goes out as pn=2.
        params.put("pn", String.valueOf(pageIndex));
        HttpHelper.postRequestWithParams(this, UrlConfig.getAgreeProductListUrl(), params, new JsonDataCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        // Responses that arrive while resumed is not set are dropped, and the loading state is
        // left as it is.
        if (resumed) {
            stopLoading();
            if (event.getJsonData() != null) {
                // Page 1 replaces the rows and any later page appends. For example, pageIndex 3
                // gives loadMore true.
                boolean loadMore = pageIndex > 1;
                // With hasNext false, autoLoadMore becomes false, and true is passed as the end
                // flag to the adapter.
                autoLoadMore = event.getJsonData().optJSONObject("agList").optBoolean("hasNext");
                List<AppointModel> list = new Gson().fromJson(event.getJsonData().optJSONObject("agList").optString("items"), new TypeToken<ArrayList<AppointModel>>() {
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

}
