/*
 * Loads one message by the id in the "mid" intent extra, which defaults to 0, and shows it through
 * data binding. loadData posts the id with a GenericCallback for MessageModel under "mmModel".
 * handleMessage stores the received model, binds it and hides the loading view.
 */
package com.syrebex.yzc.ui.auth.message;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ActivityDetailMessageBinding;
import com.syrebex.yzc.http.GenericCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.MessageModel;
import com.syrebex.yzc.ui.base.BaseAuthActivity;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDetailActivity extends BaseAuthActivity {

    private ActivityDetailMessageBinding binding;
    private int messageId;
    private MessageModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageId = getIntent().getIntExtra("mid", 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_message);
        onInit();
        loadData();
    }

    @Override
    protected void onInit() {
        setupStatusView(binding.msvContent);
        binding.includeTopBar.tvTitle.setText("我的消息");
        // model is still null here, so the layout starts with no message bound.
        binding.setModel(model);
    }

    @Override
    protected void onInitData() {
        binding.setModel(model);
    }

    @Override
    protected void loadData() {
        // The loading view is shown inside loadData, so every reload shows it again.
        binding.msvContent.showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(messageId));
        HttpHelper.postRequestWithParams(this, UrlConfig.getMessageDetailUrl(), params, new GenericCallback(MessageModel.class, "mmModel"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageModel model) {
        // The field is set before onInitData, which binds it.
        this.model = model;
        onInitData();
        stopLoading();
    }
}
