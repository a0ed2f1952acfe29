/*
 * Builds the home screen from one index response and renders a banner, a notice flipper, a
 * quick-link grid, a horizontal activity strip and a product list. loadData posts the index
 * request, and the parsed Recommend arrives in handleResponse. That handler updates the global
 * login and server-time state, caches the response and calls onPrepare, which runs each bind step
 * in turn. If the request fails, isInterceptingError can rebuild the screen from the cached copy.
 * A UserTag event refreshes only the product list, so recommend must already be set by one of
 * those two paths.
 */
package com.syrebex.yzc.ui.main;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.BannerAdapter;
import com.syrebex.yzc.adapter.list.FasterAdapter;
import com.syrebex.yzc.adapter.list.ProductAdapter;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.databinding.FragmentRecommendBinding;
import com.syrebex.yzc.eventbus.ChangeFragEvent;
import com.syrebex.yzc.http.GenericCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.Banner;
import com.syrebex.yzc.model.Faster;
import com.syrebex.yzc.model.Info;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.model.Recommend;
import com.syrebex.yzc.model.UserTag;
import com.syrebex.yzc.ui.base.BaseFragment;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AnalyticsTracker;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.DateUtil;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;
import com.syrebex.yzc.view.banner.listener.OnBannerListener;
import com.syrebex.yzc.view.banner.loader.ImageLoader;
import com.syrebex.yzc.view.scrollview.DyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The inflated layout binding; it is created in onCreateView before onInit, onInitData and
     * loadData touch any view through it.
     */
    private FragmentRecommendBinding binding;

    /**
     * The most recent index response, live or cached; every bind method reads it and dereferences
     * it without a null check.
     */
    private Recommend recommend;
    private boolean loaded = false;

    /**
     * Runs on the main thread because it touches views. It saves the server clock and login state
     * before storing and caching the response, then renders and ends the refresh or loading
     * indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponse(Recommend response) {

        if (response.getNowTime() != null) {
            AppConfig.serverTime = DateUtil.parseToMillis(response.getNowTime(), "yyyy-MM-dd HH:mm:ss");
        }

        // A getIsLogin value of 0 is treated as logged in; any other value clears the stored
        // "user_info" and resets accountId.
        AppConfig.loggedIn = response.getIsLogin() == 0;
        if (AppConfig.loggedIn) {
            //获取用户信息
            AppUtils.fetchUserTag();
        } else {
            SharedPrefsHelper.remove(hostActivity, "user_info");
            AppConfig.accountId = "\u6536\u76ca\u8865\u8d34";
        }

        recommend = response;
        // The cached copy under "recommend" is what isInterceptingError restores when a later
        // request fails.
        SharedPrefsHelper.putObject(getContext(), "recommend", recommend);
        if (response.getMask() != null) {
            EventBus.getDefault().post(response.getMask());
        }
        // onPrepare must run before stopLoading so the content is bound before the loading state
        // is dismissed.
        onPrepare();
        stopLoading();
    }

    /**
     * Rebuilds only the product list. It assumes recommend is already non-null, because
     * bindProductList reads it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserTag(UserTag response) {
        bindProductList();
    }

    /**
     * Error fallback: when a Recommend is cached under "recommend", it becomes the current data,
     * the screen is rendered and shown, and true is returned. Otherwise false is returned and the
     * error is not handled here.
     */
    @Override
    protected boolean isInterceptingError() {

        boolean handled = false;
        Object cachedObj = SharedPrefsHelper.getObject(getContext(), "recommend");

        // The instanceof check also rejects a null or a differently typed cached object.
        if (cachedObj != null && cachedObj instanceof Recommend) {
            recommend = (Recommend) cachedObj;
            onPrepare();
            binding.statusView.showContent();
            handled = true;
        }

        return handled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, container, false);

        onInit();
        onInitData();

        binding.statusView.showLoading();
        loadData();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while the fragment is visible and neither loadCancelled nor
        // loaded is set.
        if (!loadCancelled && !isHidden() && !loaded) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same reload rule as onResume, applied when the fragment becomes visible again.
        if (!loadCancelled && !hidden && !loaded) {
            loadData();
        }
    }

    @Override
    protected void onInit() {

        setupRefresh(binding.refreshLayout);

        binding.fasterRecycler.setLayoutManager(new GridLayoutManager(hostActivity, 4));
        binding.activitorRecycler.setLayoutManager(new WrapContentLinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));

        // Keeps the banner at a 750:400 ratio of the screen width; for example, a width of 1080 px
        // gives 400 * 1080 / 750 = 576 px.
        int height = (int) (400f * getResources().getDisplayMetrics().widthPixels / 750);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        binding.bannerLayout.setLayoutParams(params);

        setupStatusView(binding.statusView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.statusView.showLoading();
                loadData();
            }
        });

        // Vertical scrolling is turned off here so the list sizes to its content and scrolls with
        // the outer scroll view.
        binding.productOtherRecycler.setLayoutManager(new WrapContentLinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        final int topBarHeight = (int) getResources().getDimension(R.dimen.height_top_bar);
        binding.searchBgView.setAlpha(0);
        binding.scrollView.setListener(new DyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // fade the search bar background in as the content scrolls under the top bar
                final float offsetRatio = 1 - (float) (topBarHeight - y) / topBarHeight;
                binding.searchBgView.setAlpha(offsetRatio);
            }
        });

        initPlaceholder();
    }

    @Override
    protected void onCurrentPosition(int position) {
        // The search bar is shown only when position is 0.
        binding.searchLayout.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onInitData() {

        binding.searchIcon.setOnClickListener(this);
        binding.kefuIcon.setOnClickListener(this);
        binding.closeLayout.setOnClickListener(this);
        binding.noticeLayout.setOnClickListener(this);

        binding.bottomLayout.setOnClickListener(this);
        binding.loginLayout.setOnClickListener(this);
        binding.productLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

        // Set before the request goes out, so the onResume and onHiddenChanged reload checks no
        // longer fire.
        loadCancelled = true;

        //停止轮播
        binding.banner.stopAutoPlay();

        HttpHelper.postRequest(hostActivity, UrlConfig.getIndexUrl(), new GenericCallback<>(Recommend.class));
    }

    @Override
    protected void onPrepare() {
        if (recommend != null) {
            // Every step below reads recommend, so the whole block is skipped when there is no
            // data yet.
            AppUtils.setSessionKey(recommend.getInsDesc());

            binding.setRecommend(recommend);
            binding.unloginLayout.setVisibility(View.GONE);
            binding.bannerLayout.setVisibility(View.VISIBLE);
            binding.noticeLayout.setVisibility(View.VISIBLE);

            bindBanner();
            bindInfoFlipper();
            bindFasterList();
            bindActivitorList();
            bindProductList();
        }
    }

    private void initPlaceholder() {
    }

    /**
     * Does nothing for a null or empty banner list, so the banner keeps whatever it showed before.
     */
    private void bindBanner() {

        if (!StringUtils.isListEmpty(recommend.getBanner())) {
            binding.banner.setImages(recommend.getBanner());
            binding.banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    if (path instanceof Banner) {
                        Glide.with(hostActivity).load(((Banner) path).getImgUrl()).dontAnimate().placeholder(R.drawable.ph_banner).into(imageView);
                    }
                }
            });
            binding.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Re-reads the list and checks the bounds on each click, so a position beyond
                    // the current list size is ignored.
                    if (!StringUtils.isListEmpty(recommend.getBanner()) && position < recommend.getBanner().size()) {
                        Banner banner = recommend.getBanner().get(position);
                        // Banners without a link URL do nothing when clicked and are not tracked.
                        if (StringUtils.isEmpty(banner.getLinkUrl())) {
                            return;
                        }
                        ActivityNavigator.openUrlWithTitle(hostActivity, banner.getLinkUrl(), banner.getTitle());
                        AnalyticsTracker.trackBannerClick(banner);
                    }
                }
            });
            binding.banner.setIndicatorGravity(com.syrebex.yzc.view.banner.Banner.INDICATOR_RIGHT);
            binding.banner.start();
        }
    }

    /**
     * Shows the notice bar unless the user closed it for the current first notice. Closing stores
     * that notice's id under "info_id". If the server later sends a different first id, the stored
     * id is cleared and the bar shows again. An id of 0 or less never hides it.
     */
    private void bindInfoFlipper() {
        if (!StringUtils.isListEmpty(recommend.getInfoList())) {
            int serverId = recommend.getInfoList().get(0).getId();
            int localId = SharedPrefsHelper.getInt(getContext(), "info_id");
            if (serverId > 0 && serverId == localId) {
                //关闭公告栏
                binding.noticeLayout.setVisibility(View.GONE);
            } else {
                binding.noticeLayout.setVisibility(View.VISIBLE);

                SharedPrefsHelper.remove(getContext(), "info_id");

                // A single notice is shown without auto-flipping. Two or more turn on auto-start
                // with a 4 s interval and up/down animations, and this set-up runs only when
                // auto-start is not already on.
                if (recommend.getInfoList().size() == 1) {
                    if (binding.noticeFlipper.isAutoStart()) {
                        binding.noticeFlipper.setAutoStart(false);
                    }
                } else if (recommend.getInfoList().size() > 1) {
                    if (!binding.noticeFlipper.isAutoStart()) {
                        binding.noticeFlipper.setAutoStart(true);
                        binding.noticeFlipper.setFlipInterval(4 * 1000);
                        binding.noticeFlipper.setInAnimation(hostActivity, R.anim.in_downup);
                        binding.noticeFlipper.setOutAnimation(hostActivity, R.anim.out_downup);
                    }
                }

                // The previous set of views is always removed, after stopping a flipping flipper.
                if (binding.noticeFlipper.isFlipping()) {
                    binding.noticeFlipper.stopFlipping();
                }
                binding.noticeFlipper.removeAllViews();

                for (int index = 0; index < recommend.getInfoList().size(); index++) {
                    TextView infoItem = new TextView(hostActivity);
                    infoItem.setText(recommend.getInfoList().get(index).getTitle());
                    infoItem.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_grey_new));
                    // Each view's id is set to its notice id; onClick uses this to find the notice
                    // currently on screen.
                    infoItem.setId(recommend.getInfoList().get(index).getId());
                    infoItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    infoItem.setSingleLine();
                    infoItem.setEllipsize(TextUtils.TruncateAt.END);

                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    binding.noticeFlipper.addView(infoItem, params);
                }

                // Flipping restarts only when there is more than one child and auto-start is on.
                if (binding.noticeFlipper.getChildCount() > 1 && binding.noticeFlipper.isAutoStart() && !binding.noticeFlipper.isFlipping()) {
                    binding.noticeFlipper.startFlipping();
                }
            }
        } else {
            binding.noticeLayout.setVisibility(View.GONE);
        }
    }

    private void bindFasterList() {
        binding.fasterRecycler.setAdapter(new FasterAdapter(hostActivity,
                StringUtils.isListEmpty(recommend.getFaster()) ? new ArrayList<Faster>() : recommend.getFaster()));
    }

    private void bindActivitorList() {
        binding.activitorRecycler.setAdapter(new BannerAdapter(hostActivity,
                StringUtils.isListEmpty(recommend.getActivitor()) ? new ArrayList<Banner>() : recommend.getActivitor()));
    }

    /**
     * Reuses the existing adapter through setProducts when there is one. Otherwise it creates the
     * adapter once; a null product list becomes empty.
     */
    private void bindProductList() {
        List<Product> products = recommend.getProductList() == null ? new ArrayList<Product>() : recommend.getProductList();
        if (binding.productOtherRecycler.getAdapter() == null) {
            binding.productOtherRecycler.setAdapter(new ProductAdapter(hostActivity, products,1));
        } else {
            ((ProductAdapter) binding.productOtherRecycler.getAdapter()).setProducts(products);
        }
    }

    @Override
    public void onClick(View v) {

        // Views are told apart by comparing ids with the bound views, so each view handled here
        // needs a distinct id.
        if (v.getId() == binding.searchIcon.getId()) {
            ActivityNavigator.openSearch(hostActivity);
        } else if (v.getId() == binding.kefuIcon.getId()) {
            ActivityNavigator.dialDefaultNumber(hostActivity);
        } else if (v.getId() == binding.loginLayout.getId()) {
            ActivityNavigator.openLogin(hostActivity, fragmentIndex);
        } else if (v.getId() == binding.closeLayout.getId()) {
            // Hides the bar and stores the first notice's id, which bindInfoFlipper compares on
            // the next render.
            binding.noticeLayout.setVisibility(View.GONE);

            if (recommend != null && !StringUtils.isListEmpty(recommend.getInfoList())) {
                SharedPrefsHelper.putInt(getContext(), "info_id", recommend.getInfoList().get(0).getId());
            }
        } else if (v.getId() == binding.noticeLayout.getId()) {

            if (recommend != null && !StringUtils.isListEmpty(recommend.getInfoList())) {
                for (Info item : recommend.getInfoList()) {
                    // Matches the visible flipper child to a notice by the id set in
                    // bindInfoFlipper. An empty URL ends the handler, and only the first match
                    // opens.
                    if (binding.noticeFlipper.getCurrentView().getId() == item.getId()) {
                        if (StringUtils.isEmpty(item.getUrl())) {
                            return;
                        }

                        ActivityNavigator.openUrlWithTitle(hostActivity, item.getUrl(), "");
                        break;
                    }
                }
            }
        }
        else if (v.getId() == binding.bottomLayout.getId()) {
            ActivityNavigator.openUrl(hostActivity, UrlConfig.aboutUsUrl);
        }else if(v.getId() == binding.productLayout.getId()){
            // Asks the host, through a ChangeFragEvent, to switch to tab index 1.
            EventBus.getDefault().post(new ChangeFragEvent(1));
        }else if(v.getId() == binding.promoLayout.getId()){
            ((HomeActivity)hostActivity).removeProductsFragment();
            // toggle between the test and production API hosts
            if(UrlConfig.baseUrl.equals("http://api.test.sample.example")){
                UrlConfig.baseUrl = "https://api.sample.example";
                binding.qieText.setText("正式");
            }else{
                UrlConfig.baseUrl = "http://api.test.sample.example";
                binding.qieText.setText("测试_com");
            }
            SharedPrefsHelper.putString(hostActivity,"debug_env",UrlConfig.baseUrl);

            AppUtils.fetchAppInit(hostActivity);
        }
    }

}
