/*
 * Lists the documents for a product id passed as the "pid" extra, and opens one when a DyDoc event
 * arrives. loadData posts the id, and the reply comes back as a JsonDataEvent whose "fList" array
 * is parsed into DyDoc items for the list adapter. Both handlers act only while the screen is
 * resumed.
 */
package com.syrebex.yzc.ui.product;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.DocAdapter;
import com.syrebex.yzc.databinding.DocListBinding;
import com.syrebex.yzc.eventbus.JsonDataEvent;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.JsonDataCallback;
import com.syrebex.yzc.model.DyDoc;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GDDocListActivity extends BaseAuthActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDoc(DyDoc doc) {

        if (resumed) {
            AppUtils.openDocumentAs(this, doc.getUrl(), doc.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {

        if (resumed) {
            stopLoading();
            Gson gson = new Gson();
            // optString gives the "fList" value as text, which Gson turns into a list through the
            // TypeToken, because a generic ArrayList type cannot be passed as a plain class.
            List<DyDoc> docs = gson.fromJson(event.getJsonData().optString("fList"), new TypeToken<ArrayList<DyDoc>>() {
            }.getType());
            binding.rvDocList.setAdapter(new DocAdapter(this, docs, ""));
        }
    }

    private DocListBinding binding;
    private int productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        productId = getIntent().getIntExtra("pid", 0);
        if (productId <= 0) {
            finishWithoutTransition();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_gd_doc_list);
            onInit();
            // When login is required, the first load waits for onAuthResult, which calls loadData.
            // Otherwise it starts here, after onInit has set up the status view that loadData
            // switches to loading.
            if (!loginRequired) {
                loadData();
            }
        }
    }

    @Override
    protected void onAuthResult() {

        loadData();
    }

    @Override
    protected void onInit() {

        binding.topBar.tvTitle.setText("资料");
        setupStatusView(binding.msvContent);
        binding.rvDocList.setLayoutManager(new WrapContentLinearLayoutManager(this));
    }

    @Override
    protected void loadData() {

        // The status view stays in its loading state until handleJsonData receives the reply.
        binding.msvContent.showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("productId", String.valueOf(productId));
        HttpHelper.postRequestWithParams(this, UrlConfig.getDownloadAuthUrl(), params, new JsonDataCallback());
    }
}
