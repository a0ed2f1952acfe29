/*
 * Shows a paged list of messages with a "mark all as read" action in the top bar. Paging matches
 * the other list screens: pageIndex is posted as "pn", and the "mmPage" object supplies "items"
 * and "hasNext". The action's text is hidden until a page with messages, or any later page,
 * arrives. A CodeEvent with code 1 marks all rows read in the adapter without reloading.
 */
package com.syrebex.yzc.ui.auth.message;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.MessageAdapter;
import com.syrebex.yzc.databinding.ActivityListMessageBinding;
import com.syrebex.yzc.eventbus.CodeEvent;
import com.syrebex.yzc.eventbus.JsonDataEvent;
import com.syrebex.yzc.http.CodeCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.JsonDataCallback;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.MessageModel;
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

public class MessageListActivity extends BaseAuthActivity {

    public ActivityListMessageBinding binding;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_message);
        onInit();
        binding.msvContent.showLoading();
        // The loading view shows until handleJsonData calls stopLoading.
        loadData();
    }

    @Override
    protected void onAuthResult() {
        loadData();
    }

    @Override
    protected void onInit() {
        binding.topBar.tvTitle.setText("我的消息");
        binding.topBar.tvRight.setText("全标为已读");
        // INVISIBLE keeps the text's space in the top bar. handleJsonData shows the text once
        // messages exist.
        binding.topBar.tvRight.setVisibility(View.INVISIBLE);
        // The listener sits on layoutRight, whose visibility this class never changes, so it also
        // takes taps while tvRight is hidden.
        binding.topBar.layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpHelper.postRequest(MessageListActivity.this, UrlConfig.getMessageReadUrl(), new CodeCallback());
            }
        });
        setupStatusView(binding.msvContent);
        binding.rvContent.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageAdapter(this, new ArrayList<MessageModel>());
        binding.rvContent.setAdapter(adapter);
        setupRefresh(binding.pcflContent, binding.rvContent);
        setupList(binding.rvContent);
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new TreeMap<>();
        params.put("pn", String.valueOf(pageIndex));
        HttpHelper.postRequestWithParams(this, UrlConfig.getMessageListUrl(), params, new JsonDataCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        // Responses that arrive while resumed is not set are dropped.
        if (resumed) {
            stopLoading();
            if (event.getJsonData() != null) {
                // Page 1 replaces the rows and later pages append; hasNext false sends true as the
                // adapter's end flag.
                boolean loadMore = pageIndex > 1;
                autoLoadMore = event.getJsonData().optJSONObject("mmPage").optBoolean("hasNext");
                List<MessageModel> list = new Gson().fromJson(event.getJsonData().optJSONObject("mmPage").optString("items"), new TypeToken<ArrayList<MessageModel>>() {
                }.getType());
                adapter.setDataWithEndFlag(list, loadMore, !autoLoadMore);
                // An empty first page shows the empty view and hides the action. Any other page
                // shows the action, even an empty later page.
                if (StringUtils.isListEmpty(list) && !loadMore) {
                    binding.msvContent.showEmpty();
                    binding.topBar.tvRight.setVisibility(View.INVISIBLE);
                } else {
                    binding.topBar.tvRight.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCodeEvent(CodeEvent event) {
        // Mark-read results are applied only while resumed is set.
        if (resumed) {
            // Only code 1 updates the rows and shows the toast; any other code leaves the list
            // unchanged.
            if (event.getCode() == 1) {
                if (adapter != null) {
                    adapter.markAllRead();
                }
                ToastUtil.show(this, "标为已读成功");
            }
        }
    }

}
