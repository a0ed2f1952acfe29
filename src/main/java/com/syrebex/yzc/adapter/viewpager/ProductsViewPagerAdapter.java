/*
 * Builds the outer product pager with one page per top-level catalog. Each page holds its own
 * inner ViewPager driven by a ProductsSubViewPagerAdapter, and that inner pager is stored in
 * pagers under the catalog id. Server responses and UI requests go through that map to the right
 * inner adapter, which finds the sub page. Inner page changes report onCatalogChanged without the
 * refresh flag; pull refreshes inside the sub adapter report it with the flag set.
 */
package com.syrebex.yzc.adapter.viewpager;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ProductsBinding;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.model.ProductsCatalog;
import com.syrebex.yzc.model.ProductsRequestModel;
import com.syrebex.yzc.ui.main.ProductsFragment;
import com.syrebex.yzc.util.DateUtil;
import com.syrebex.yzc.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProductsViewPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private ProductsFragment.ProductsPageCallback listener;
    private List<ProductsCatalog> catalogs;
    /**
     * Inner pagers keyed by top-level catalog id; every lookup below depends on the page for that
     * id having been built.
     */
    private Map<Integer, ViewPager> pagers;

    public ProductsViewPagerAdapter(Activity activity, List<ProductsCatalog> catalogs, ProductsFragment.ProductsPageCallback listener) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.catalogs = catalogs;
        this.listener = listener;
        this.pagers = new HashMap<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ProductsCatalog catalog = catalogs.get(position);
        boolean hasSubCatalogs = !StringUtils.isListEmpty(catalog.getSonList());

        ProductsBinding binding = DataBindingUtil.inflate(inflater, R.layout.vp_products, container, true);

        List<ProductsCatalog> subCatalogs = new ArrayList<>();
        // A catalog without sub catalogs becomes its own single inner page, and the sub tabs are
        // hidden.
        if (!hasSubCatalogs) {
            subCatalogs.add(catalog);
            binding.tabsContainer.setVisibility(View.GONE);
        } else {
            subCatalogs.addAll(catalog.getSonList());
            binding.tabsContainer.setVisibility(View.VISIBLE);
        }

        final ProductsSubViewPagerAdapter subAdapter = new ProductsSubViewPagerAdapter(activity, catalog, subCatalogs, listener);
        // Keeps all inner pages alive so that responses for any sub catalog find a built page.
        // Example: 4 sub catalogs give a limit of 3.
        binding.pager.setOffscreenPageLimit(subCatalogs.size() - 1);
        binding.pager.setAdapter(subAdapter);
        binding.tabs.setViewPager(binding.pager);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    // Swiping between sub pages reports the new sub id with the refresh flag
                    // false.
                    listener.onCatalogChanged(catalog.getId(), subAdapter.getSubCatalogId(position), false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pagers.put(catalog.getId(), binding.pager);
        return binding.getRoot();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return catalogs.get(position).getTypeName();
    }

    @Override
    public int getCount() {
        return catalogs.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Routes one product response to its inner page. The refresh is ended first, then the shared
     * server time is set from "nowTime" or from the device clock when it is absent, and any
     * "secDesc" goes to the pull header. After that the product list is applied.
     */
    public void handleResponse(ProductsRequestModel request, JSONObject response) {
        if (response != null) {
            // The request's main id must match a built page; a missing entry makes this lookup
            // fail.
            ProductsSubViewPagerAdapter adapter = (ProductsSubViewPagerAdapter) pagers.get(request.getMainId()).getAdapter();

            adapter.showPageContent(request.getSubId());

            String secDesc = response.optString("secDesc");
            String nowTime = response.optString("nowTime");

            if (StringUtils.isEmpty(nowTime)) {
                AppConfig.serverTime = System.currentTimeMillis();
            } else {
                AppConfig.serverTime = DateUtil.parseToMillis(nowTime, "yyyy-MM-dd HH:mm:ss");
            }

            if (StringUtils.isNotEmpty(secDesc)) {
                adapter.setHeaderDesc(request.getSubId(), secDesc);
            }

            // hasNext defaults to false when "productList" or its "hasNext" field is missing, so
            // the list is then marked as ended.
            boolean hasNext = response.optJSONObject("productList") == null ? false : (response.optJSONObject("productList").has("hasNext") ? response.optJSONObject("productList").optBoolean("hasNext") : false);

            // Requires a numeric "pn" parameter; page 1 replaces the list and any higher page
            // appends, for example pn=3 appends.
            int pn = Integer.parseInt(request.getParams().get("pn"));

            // Product rows come from the "items" string parsed with Gson; a missing "productList"
            // gives an empty list, which then shows the empty hint on page 1.
            List products = response.optJSONObject("productList") == null ? new ArrayList<Product>() : new Gson().fromJson(response.optJSONObject("productList").optString("items"), new TypeToken<ArrayList<Product>>() {
            }.getType());

            adapter.setProducts(request.getSubId(), products, pn > 1, !hasNext, R.string.empty_gd_list);
        }
    }

    /**
     * Returns 0 when no catalog has the id, so an unknown id selects the first tab.
     */
    public int getCatalogPosition(int catalogId) {
        int pos = 0;
        for (int i = 0; i < catalogs.size(); i++) {
            if (catalogId == catalogs.get(i).getId()) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Selects the inner page for the sub id; an unknown sub id falls back to the first inner page.
     */
    public void selectSubCatalog(int catalogId, int subId) {
        if (pagers.get(catalogId) != null) {
            pagers.get(catalogId).setCurrentItem(((ProductsSubViewPagerAdapter) pagers.get(catalogId).getAdapter()).findPositionById(subId));
        }
    }

    /**
     * Returns 0 for an out-of-range position or a catalog with no sub catalogs; otherwise reads
     * the inner pager's current page, which must already be built.
     */
    public int getCurrentSubId(int catalogPos) {
        if (catalogs.size() > catalogPos && !StringUtils.isListEmpty(catalogs.get(catalogPos).getSonList())) {
            ProductsCatalog catalog = catalogs.get(catalogPos);
            return catalog.getSonList().get(pagers.get(catalog.getId()).getCurrentItem()).getId();
        } else {
            return 0;
        }
    }

    /**
     * Ignored when the catalog's page has not been built.
     */
    public void showSubLoading(int catalogId, int subId) {
        if (pagers.get(catalogId) != null) {
            ((ProductsSubViewPagerAdapter) pagers.get(catalogId).getAdapter()).showLoading(subId);
        }
    }

    /**
     * Ends refresh and shows content on every built inner page of every catalog.
     */
    public void finishAllRefresh() {
        if (pagers.isEmpty()) {
            return;
        }
        for (ViewPager pager : pagers.values()) {
            ((ProductsSubViewPagerAdapter) pager.getAdapter()).finishAllRefresh();
        }
    }
}
