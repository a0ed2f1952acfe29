/*
 * Shows the signed-in user's mailing addresses and lets them add, edit, set a default or delete
 * one. Each onResume fetches the list, and the resulting JsonDataEvent replaces consigneeList and
 * refills the adapter. Row actions arrive as OpConsigneeEvent and become POST requests. Their
 * replies come back as OpConsigneeResponse and patch consigneeList in place instead of reloading
 * it. After a load or a delete, the current count is posted as a ConsigneeListChangeEvent so other
 * subscribers can show it. Every handler here does nothing while the activity is not resumed.
 */
package com.syrebex.yzc.ui.auth.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.ConsigneeAdapter;
import com.syrebex.yzc.databinding.ActivityListConsigneeBinding;
import com.syrebex.yzc.eventbus.ConsigneeListChangeEvent;
import com.syrebex.yzc.eventbus.JsonDataEvent;
import com.syrebex.yzc.eventbus.OpConsigneeEvent;
import com.syrebex.yzc.eventbus.OpConsigneeResponse;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.JsonDataCallback;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.callback.OpConsigneeCallback;
import com.syrebex.yzc.model.Consignee;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.DyPopup.DialogPopupWindow;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsigneeListActivity extends BaseAuthActivity {

    public ActivityListConsigneeBinding binding;

    private ConsigneeAdapter    consigneeAdapter;
    /**
     * Null until the first list load returns. While it is null the add button does nothing, and
     * both response handlers stop early while it is empty.
     */
    private List<Consignee>     consigneeList;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpConsignee(final OpConsigneeEvent event) {
        // Events that arrive while the activity is not resumed are dropped, so no request or
        // dialog starts from a screen the user cannot see.
        if (!resumed || event.getConsignee() == null) {
            return;
        }
        // 1: set as default, 2: edit, 3: delete
        switch (event.getType()) {
            case 1: {
                showProgress();
                Map<String, String> params = new TreeMap<>();
                params.put("id", String.valueOf(event.getConsignee().getId()));
                // The callback keeps both the action type and the consignee, so the reply can be
                // matched back to this row in the OpConsigneeResponse handler.
                HttpHelper.postRequestWithParams(this, UrlConfig.getConsigneeDefaultUrl(),
                        params,
                        new OpConsigneeCallback(event.getType(), event.getConsignee()));
                break;
            }
            case 2: {
                // Editing happens on the detail screen. When the user comes back, the fetch in
                // onResume picks up any change, so nothing is patched here.
                ActivityNavigator.openConsigneeDetail(this, event.getConsignee().getId().intValue());
                break;
            }
            case 3: {
                // Deleting asks for confirmation first, and only the OK button sends the request.
                final DialogPopupWindow dialog = new DialogPopupWindow(this,
                        "确认删除该地址吗？",
                        "取消",
                        "删除");
                dialog.setOkListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismissWithOutAnima();
                        showProgress();
                        Map<String, String> params = new TreeMap<>();
                        params.put("id", String.valueOf(event.getConsignee().getId()));
                        HttpHelper.postRequestWithParams(ConsigneeListActivity.this, UrlConfig.getConsigneeDeleteUrl(),
                                params,
                                new OpConsigneeCallback(event.getType(), event.getConsignee()));
                    }
                });
                dialog.showPopupWindow();
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpConsignee(OpConsigneeResponse response) {
        if (!resumed) {
            return;
        }
        stopLoading();
        // Only a successful reply that carries the affected consignee changes the list. A failure
        // just stops the progress indicator.
        if (response.getCode() == 1 && response.getConsignee() != null) {
            switch (response.getType()) {
                case 1: {
                    if (StringUtils.isListEmpty(consigneeList) || consigneeAdapter == null) {
                        return;
                    }
                    // Example: with ids 4, 7 and 9 and a reply for 7, entry 7 gets isDefault 0 and
                    // entries 4 and 9 get 1, so the chosen entry is the only one that differs.
                    for (Consignee item : consigneeList) {
                        if (item.getId().intValue() == response.getConsignee().getId().intValue()) {
                            item.setIsDefault((byte) 0);
                        } else {
                            item.setIsDefault((byte) 1);
                        }
                    }
                    consigneeAdapter.setData(consigneeList, false);
                    break;
                }
                case 3: {
                    if (StringUtils.isListEmpty(consigneeList) || consigneeAdapter == null) {
                        return;
                    }
                    for (Consignee item : consigneeList) {
                        if (item.getId().intValue() == response.getConsignee().getId().intValue()) {
                            // Removing inside the for-each works only because the loop breaks
                            // right after. Going on would throw ConcurrentModificationException on
                            // the next step. At most the first entry with that id is removed.
                            consigneeList.remove(item);
                            break;
                        }
                    }
                    consigneeAdapter.setData(consigneeList, false);
                    // The posted size is taken after the removal, so three entries with one
                    // deleted post 2.
                    EventBus.getDefault().post(new ConsigneeListChangeEvent(consigneeList.size()));
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        if (!resumed) {
            return;
        }
        stopLoading();
        if (event.getJsonData() != null) {
            Gson gson = new Gson();
            // A missing "cList" key falls back to "[]". That gives an empty list, so the size read
            // below has a list to work on.
            consigneeList = gson.fromJson(event.getJsonData().optString("cList", "[]"),
                    new TypeToken<ArrayList<Consignee>>() {
                    }.getType());
            consigneeAdapter.setData(consigneeList, false);
            consigneeAdapter.refreshFooterText();
            if (StringUtils.isListEmpty(consigneeList)) {
                binding.msvContent.showEmpty();
            }
            EventBus.getDefault().post(new ConsigneeListChangeEvent(consigneeList.size()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_consignee);
        // onInit must run after setContentView because it reaches every view through binding.
        onInit();
    }

    @Override
    protected void onInit() {
        setupStatusView(binding.msvContent);
        binding.topBar.tvTitle.setText("合同邮寄地址");
        binding.topBar.ivRight.setImageResource(R.drawable.icon_add);
        binding.topBar.ivRight.setVisibility(View.VISIBLE);
        binding.topBar.layoutRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list is capped at five addresses. With five entries a toast shows instead of
                // the detail screen, and a tap before the first load (list still null) is ignored.
                if (consigneeList != null && consigneeList.size() < 5) {
                    ActivityNavigator.openConsigneeDetail(ConsigneeListActivity.this, -1);
                } else if (consigneeList != null) {
                    ToastUtil.show(ConsigneeListActivity.this, "最多保存5个地址");
                }
            }
        });
        binding.rvContent.setLayoutManager(new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL,
                false));
        // The adapter starts with an empty list so the RecyclerView has data before the first
        // fetch finishes.
        consigneeAdapter = new ConsigneeAdapter(this, new ArrayList<Consignee>());
        binding.rvContent.setAdapter(consigneeAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded every time the screen comes back, which also picks up additions and
        // edits made on the detail screen.
        loadData();
    }

    @Override
    protected void loadData() {
        binding.msvContent.showLoading();
        HttpHelper.postRequest(this,
                UrlConfig.getConsigneeListUrl(),
                new JsonDataCallback());
    }
}
