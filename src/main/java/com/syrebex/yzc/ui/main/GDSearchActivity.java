/*
 * Product search screen with two modes chosen from intent extras. A typed search (a keyword plus a
 * positive parentType and subType) loads that category's goods list at once. Any other launch
 * shows hot products as tags and waits for a typed query. Requests go through HttpHelper with a
 * JsonDataCallback tagged 7 (hot products) or 8 (result list). Responses come back as
 * JsonDataEvent on the main thread, and handleJsonData branches on that tag. pageIndex and
 * autoLoadMore are inherited and drive paging.
 */
package com.syrebex.yzc.ui.main;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.ProductAdapter2;
import com.syrebex.yzc.databinding.SearchActivityBinding;
import com.syrebex.yzc.eventbus.JsonDataEvent;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.JsonDataCallback;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.ui.base.BaseActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.tagview.TagView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GDSearchActivity extends BaseActivity {

    private ProductAdapter2 adapter;
    private String keyword;
    private boolean isTypedSearch;
    private int parentType, subType;
    private SearchActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parentType = getIntent().getIntExtra("parentType", 0);
        subType = getIntent().getIntExtra("subType", 0);
        keyword = getIntent().getStringExtra("keyword");
        // All three parts are needed: keyword "x" with parentType 2 and subType 0 is not a typed
        // search, so the screen shows hot products and the search box.
        isTypedSearch = StringUtils.isNotEmpty(keyword) && parentType > 0 && subType > 0;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        onInit();
        if (isTypedSearch) {
            binding.msvContent.showLoading();
            loadData();
        } else
            loadHotProducts();
    }

    @Override
    protected void onInit() {
        setupStatusView(binding.msvContent);
        adapter = new ProductAdapter2(this, new ArrayList<Product>(), 9);
        binding.rvProducts.setAdapter(adapter);
        setupList(binding.rvProducts, true);
        // In typed mode the keyword is shown as the title and the search box is never wired up.
        // Otherwise the clear-icon watcher and the keyboard search action are installed and the
        // search layout is shown.
        if (isTypedSearch) {
            binding.tvWwjx.setText(keyword);
            binding.tvWwjx.setVisibility(View.VISIBLE);
        } else {
            binding.etQuery.addTextChangedListener(queryWatcher);
            binding.etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        performSearch();
                        return true;
                    }
                    return false;
                }
            });
            binding.rlRight.setVisibility(View.VISIBLE);
            binding.layoutSearch.setVisibility(View.VISIBLE);
        }
    }

    private TextWatcher queryWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // INVISIBLE keeps the clear icon's space in the layout while the query is empty.
            if (StringUtils.isEmpty(s.toString()))
                binding.ivClear.setVisibility(View.INVISIBLE);
            else
                binding.ivClear.setVisibility(View.VISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void loadHotProducts() {
        HttpHelper.postRequest(this, UrlConfig.getGoodsHotUrl(), new JsonDataCallback(null, 7));
    }

    @Override
    protected void loadData() {
        binding.msvContent.setVisibility(View.VISIBLE);
        Map<String, String> paramMap = new TreeMap<>();
        if (isTypedSearch) {
            paramMap.put("parentType", String.valueOf(parentType));
            paramMap.put("type", String.valueOf(subType));
            paramMap.put("selG", keyword);
            paramMap.put("pn", String.valueOf(pageIndex));
            HttpHelper.postRequestWithParams(this, UrlConfig.getGoodsListUrl(), paramMap, new JsonDataCallback(null, 8));
        } else {
            paramMap.put("q", keyword);
            paramMap.put("pn", String.valueOf(pageIndex));
            HttpHelper.postRequestWithParams(this, UrlConfig.getSearchListUrl(), paramMap, new JsonDataCallback(null, 8));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        // The loading state ends before the checks, so it also stops for failed responses or
        // responses that arrive while the screen is not resumed.
        stopLoading();
        if (!resumed || event.getCode() != 1 || adapter == null)
            return;
        if (event.getSourcePage() == 7) {
            // Tag 7 rebuilds the hot tags. The click listener captures this response's list, and a
            // tag's position picks the product whose detail opens.
            final List<Product> products = new Gson().fromJson(event.getJsonData().optString("productList"), new TypeToken<ArrayList<Product>>() {
            }.getType());
            binding.layoutTag.removeAllTags();
            for (Product p : products)
                binding.layoutTag.addTag(p.getProductName());
            binding.layoutTag.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    if (products != null && products.size() > position)
                        ActivityNavigator.openProductDetail(GDSearchActivity.this, products.get(position).getProductId(), products.get(position).getYieldId());
                }

                @Override
                public void onTagLongClick(int position, String text) {
                }

                @Override
                public void onTagCrossClick(int position) {
                }
            });
        } else if (event.getSourcePage() == 8) {
            binding.layoutHot.setVisibility(View.GONE);
            // hasNext decides whether more pages load automatically. The second argument to
            // setData is true only for page 2 and later; when there is no next page, the footer
            // text is refreshed.
            autoLoadMore = event.getJsonData().optJSONObject("productList").optBoolean("hasNext");
            List<Product> products = new Gson().fromJson(event.getJsonData().optJSONObject("productList").optString("items"), new TypeToken<ArrayList<Product>>() {
            }.getType());
            if (!StringUtils.isListEmpty(products))
                adapter.setData(products, pageIndex > 1);
            else
                binding.msvContent.showEmpty();
            if (!autoLoadMore)
                adapter.refreshFooterText();
        }
    }

    public void clickClearQuery(View v) {
        binding.etQuery.setText("");
    }

    public void clickSearch(View v) {
        performSearch();
    }

    private void performSearch() {
        // An empty query is ignored. Otherwise the keyword is replaced and pageIndex is reset to
        // 1, so the new results do not continue the old paging.
        if (StringUtils.isEmpty(binding.etQuery.getText().toString()))
            return;
        keyword = binding.etQuery.getText().toString();
        binding.msvContent.showLoading();
        pageIndex = 1;
        loadData();
    }
}
