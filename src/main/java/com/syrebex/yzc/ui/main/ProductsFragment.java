/*
 * Shows product catalogs in a ViewPager with a tab strip, built from the type list of the cached
 * AppInit. Each main and sub catalog pair gets a ProductsRequestModel stored by its request key.
 * currentMainId and currentSubId choose which model page requests use. Pages report filter
 * changes, refreshes, catalog switches and load-more through ProductsPageCallback, which edits the
 * current model's params and calls loadData. A delayed POST is then answered by a
 * ProductsResponseModel event, matched back to its model by key and handed to the adapter. While
 * the view exists, a one-second timer also advances AppConfig.serverTime.
 */
package com.syrebex.yzc.ui.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.viewpager.ProductsViewPagerAdapter;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.databinding.FragmentProductsBinding;
import com.syrebex.yzc.eventbus.ChangeProductsEvent;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.ProductsCallback;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.AppInit;
import com.syrebex.yzc.model.ProductsCatalog;
import com.syrebex.yzc.model.ProductsRequestModel;
import com.syrebex.yzc.model.ProductsResponseModel;
import com.syrebex.yzc.ui.base.BaseFragment;
import com.syrebex.yzc.ui.base.DYApplication;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.DensityUtil;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductsFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductsCondition(AppInit appInit) {
        // Reloads AppInit from shared prefs instead of using the event object, then rebuilds the
        // catalogs and the pager.
        this.appInit = SharedPrefsHelper.getAppInit(DYApplication.getAppContext());
        setupPager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeProducts(ChangeProductsEvent event) {
        // syncPager needs pagerAdapter, which exists only after setupPager's first layout pass has
        // run.
        selectCatalog(event.getMainId(), event.getSubId());
        syncPager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductsResponse(ProductsResponseModel model) {
        stopLoading();
        // stopLoading always runs first. Responses with no key or no product list, and keys with
        // no matching model, are otherwise ignored.
        if(!StringUtils.isEmpty(model.getReqKey()) && model.getJsonProductList() != null) {
            ProductsRequestModel reqModel = requestModels.get(model.getReqKey());
            if(reqModel != null) {
                reqModel.setLoaded(true);
                reqModel.setLoading(false);
                pagerAdapter.handleResponse(reqModel, model.getJsonProductList());
            }
        }
    }

    /**
     * Implemented once in onInit and passed to the pager adapter. Each method either edits the
     * current request model or changes the current ids before loading.
     */
    public interface ProductsPageCallback {
        void onEoChanged(String eo);

        void onEsChanged(String key, String value);

        void onRefreshRequested(boolean changeCatalog);

        void onCatalogChanged(int mainId, int subId, boolean changeSubCatalog);

        void onLoadMoreRequested(int mainId, int subId);
    }

    private ProductsViewPagerAdapter pagerAdapter;
    private FragmentProductsBinding binding;
    /**
     * Filled in setupPager with one model per sub catalog, or one per main catalog that has no sub
     * catalogs.
     */
    private Map<String, ProductsRequestModel> requestModels = new HashMap<>();
    /**
     * A currentMainId of 0 or below means nothing is chosen yet, and setupPager then picks the
     * first catalog.
     */
    private int currentMainId, currentSubId;
    private ProductsPageCallback pageCallback;
    private AppInit appInit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_products, container, false);
        // AppInit must be loaded before selectCatalog, which needs the type list to decide the sub
        // id. The arguments are used only when both keys are present.
        appInit = SharedPrefsHelper.getAppInit(DYApplication.getAppContext());
        if(getArguments() != null) {
            if(getArguments().containsKey("mainId") && getArguments().containsKey("subId"))
                selectCatalog(getArguments().getInt("mainId"), getArguments().getInt("subId"));
        }
        // onInit has to create pageCallback before setupPager hands it to the adapter.
        onInit();
        startTimer();
        setupPager();


        return binding.getRoot();
    }

    // advances the shared server clock by one second per tick
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppConfig.serverTime += 1000L;
        }
    };

    // 服务器时钟的计时器，视图销毁时取消
    private Timer timer;

    private void startTimer() {
        // The first tick comes after 1 s and then one every 1 s on the Timer thread. Each tick is
        // posted to tickHandler, so serverTime changes on the thread that created the fragment.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickHandler.sendEmptyMessage(0);
            }
        }, 1000L, 1000L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView starts a new Timer, so the clock stops advancing whenever the view is
        // gone.
        timer.cancel();
    }

    @Override
    protected void onInit() {
        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openSearch(hostActivity);
            }
        });

        setupStatusView(binding.statusView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the content again, puts the current sub page into loading and forces
                // a reload from page 1.
                if (pageCallback != null && pagerAdapter != null) {
                    binding.statusView.showContent();

                    pagerAdapter.showSubLoading(currentMainId, currentSubId);

                    pageCallback.onRefreshRequested(true);
                }
            }
        });

        binding.tabStrip.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_white));
        binding.tabStrip.setTextColorHot(ContextCompat.getColor(getContext(), R.color.bg_white));
        binding.tabStrip.setTextSize(15);
        binding.tabStrip.setTextSizeHot(17);
        binding.tabStrip.setIndicatorRoundCorner(true);
        binding.tabStrip.setIndicatorWidth(DensityUtil.dpToPx(getContext(), 25.0F));
        binding.tabStrip.setIndicatorHeight(DensityUtil.dpToPx(getContext(), 2.0F));

        pageCallback = new ProductsPageCallback() {
            @Override
            public void onEoChanged(String eo) {
                currentRequestModel().setEo(eo);
            }

            @Override
            public void onEsChanged(String key, String value) {
                currentRequestModel().setEs(key, value);
            }

            @Override
            public void onRefreshRequested(boolean changeCatalog) {
                // A page that is already loaded is not fetched again unless changeCatalog is true.
                // A reload always restarts at page "1".
                if (changeCatalog || !currentRequestModel().isLoaded()) {
                    currentRequestModel().getParams().put("pn", "1");
                    loadData();
                }
            }

            @Override
            public void onCatalogChanged(int mainId, int subId, boolean changeSubCatalog) {
                currentMainId = mainId;
                currentSubId = subId;
                // A sub catalog change counts as a forced refresh, so it reloads even a page that
                // is already loaded.
                onRefreshRequested(changeSubCatalog);
            }

            @Override
            public void onLoadMoreRequested(int mainId, int subId) {
                currentMainId = mainId;
                currentSubId = subId;
                ProductsRequestModel requestModel = currentRequestModel();
                if (requestModel != null && !requestModel.isLoading()) {
                    // The page number is stored as a string. For example, "3" is parsed and stored
                    // back as "4" before the request. Calls made while the model is loading are
                    // ignored.
                    int pn = Integer.parseInt(requestModel.getParams().get("pn"));
                    requestModel.getParams().put("pn", String.valueOf(pn + 1));
                    loadData();
                }
            }
        };
    }

    private void setupPager() {
        // Nothing happens unless the inherited isActive() check passes.
        if(isActive()) {
            if (appInit != null && !StringUtils.isListEmpty(appInit.getTypeList())) {
                for (ProductsCatalog catalog : appInit.getTypeList()) {
                    // The first catalog becomes the default, with its first sub catalog or 0. For
                    // example, types A(id 5, subs 7 and 8) and B(id 6, no subs) give 5/7, and
                    // models for 5/7, 5/8 and 6.
                    if (currentMainId <= 0) {
                        currentMainId = catalog.getId();
                        currentSubId = StringUtils.isListEmpty(catalog.getSonList()) ? 0 : catalog.getSonList().get(0).getId();
                    }
                    if (StringUtils.isListEmpty(catalog.getSonList())) {
                        ProductsRequestModel model = new ProductsRequestModel(catalog.getId(), false);
                        requestModels.put(model.getReqKey(), model);
                    } else {
                        for (ProductsCatalog item : catalog.getSonList()) {
                            ProductsRequestModel model = new ProductsRequestModel(catalog.getId(), item.getId(), true);
                            requestModels.put(model.getReqKey(), model);
                        }
                    }
                }
                // The adapter is built after the first layout pass. The listener removes itself at
                // once, so the adapter is created once per call; it then syncs to the current ids
                // and loads.
                binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        pagerAdapter = new ProductsViewPagerAdapter(hostActivity, appInit.getTypeList(), pageCallback);
                        binding.viewPager.setAdapter(pagerAdapter);
                        binding.tabStrip.setViewPager(binding.viewPager);
                        syncPager();
                        loadData();
                    }
                });

                binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Swiping makes that page's catalog and its remembered sub catalog
                        // current, then loads only if that model has not loaded yet.
                        if (!pageChanging && pageCallback != null) {
                            selectPageIndex(position);
                            pageCallback.onRefreshRequested(false);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else {
                // With no catalogs, the host is asked to fetch AppInit. An AppInit event later
                // reruns this method through handleProductsCondition.
                AppUtils.fetchAppInit(hostActivity);
            }
        }
    }

    private boolean pageChanging = false;

    private void syncPager() {
        // The sub catalog is selected before the pager moves to the page of the main catalog.
        pagerAdapter.selectSubCatalog(currentMainId, currentSubId);
        binding.viewPager.setCurrentItem(pagerAdapter.getCatalogPosition(currentMainId));
    }

    @Override
    protected void loadData() {
        // May pass null when no model matches the current ids; requestProducts ignores null.
        requestProducts(currentRequestModel());
    }

    private Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    //商品列表请求，可传参
    private void requestProducts(final ProductsRequestModel requestModel) {
        // The loading flag is set at once so duplicate calls are dropped. The request goes out 500
        // ms later, and the flag is cleared on response or in stopLoadingKeepInfo.
        if(requestModel != null && !requestModel.isLoading()) {
            requestModel.setLoading(true);
            // The model is captured, so the request keeps its own key even if the current ids
            // change during the 500 ms delay.
            loadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HttpHelper.postRequestWithParams(hostActivity, UrlConfig.getGoodsListUrl(), requestModel.getParams(), new ProductsCallback(requestModel.getReqKey()));
                }
            }, 500);
        }
    }

    @Override
    protected void stopLoadingKeepInfo() {
        super.stopLoadingKeepInfo();
        // Clears every loading flag, so refresh and load-more can start again after a stopped
        // load.
        pagerAdapter.finishAllRefresh();
        if(requestModels.values() != null && !requestModels.values().isEmpty()) {
            for (ProductsRequestModel model : requestModels.values())
                model.setLoading(false);
        }
    }

    /**
     * currentMainId is set even when no catalog matches, and then currentSubId stays as it was. A
     * catalog without sub catalogs forces 0; for example, (6, 9) for B above gives 6/0.
     */
    private void selectCatalog(int mainId, int subId) {
        currentMainId = mainId;
        if(appInit != null && appInit.getTypeList() != null) {
            for(int i = 0; i < appInit.getTypeList().size(); i++) {
                if(currentMainId == appInit.getTypeList().get(i).getId()) {
                    currentSubId = StringUtils.isListEmpty(appInit.getTypeList().get(i).getSonList()) ? 0 : subId;
                }
            }
        }
    }

    /**
     * An index past the end of the list leaves both ids unchanged. The sub id comes from the
     * adapter's remembered choice for that page.
     */
    private void selectPageIndex(int index) {
        if(appInit != null && appInit.getTypeList() != null) {
            if(appInit.getTypeList().size() > index) {
                currentMainId = appInit.getTypeList().get(index).getId();
                currentSubId = pagerAdapter.getCurrentSubId(index);
            }
        }
    }

    private ProductsRequestModel currentRequestModel() {
        // Key is mainId, UNDERSCORE, subId; null when no model was built for the pair.
        return requestModels.get(currentMainId + AppConfig.UNDERSCORE + currentSubId);
    }
}
