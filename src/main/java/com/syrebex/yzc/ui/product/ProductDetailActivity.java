/*
 * Shows one product's detail screen. onCreate reads a product id and an optional yield id from the
 * intent, then sends a detail request and a request for the qualified-investor agreement status.
 * Responses come back as EventBus events that the subscribe methods handle on the main thread. A
 * detail event fills the bindings through onInitData, and later refreshes repeat that path. The
 * agreement dialog opens only after both the product and the status have arrived and the user has
 * not agreed. The local agreement flag is kept in shared preferences under "is_agree" and is
 * reconciled with the server's value.
 */
package com.syrebex.yzc.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.ProductYieldAdapter;
import com.syrebex.yzc.adapter.viewpager.ProductDetailViewPagerAdapter;
import com.syrebex.yzc.databinding.ActivityDetailProductBinding;
import com.syrebex.yzc.watcher.DragTouchListener;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.eventbus.CollCancelResultEvent;
import com.syrebex.yzc.eventbus.JsonDataEvent;
import com.syrebex.yzc.eventbus.TextEvent;
import com.syrebex.yzc.eventbus.ViewPagerHeightEvent;
import com.syrebex.yzc.http.CodeCallback;
import com.syrebex.yzc.http.JsonDataCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.callback.CollCancelCallback;
import com.syrebex.yzc.http.callback.ProductDetailCallback;
import com.syrebex.yzc.http.callback.TextCallback;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.third.ptr.PtrHandler;
import com.syrebex.yzc.ui.base.BaseActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.DensityUtil;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.DyPopup.BasePopupWindow;
import com.syrebex.yzc.view.DyPopup.DialogPopupWindow;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;
import com.syrebex.yzc.view.ptr.DyTextHeader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity {

    private ActivityDetailProductBinding binding;


    private Product product;
    private DyTextHeader header;

    private DragTouchListener touchListener;

    private int productId;
    private int yieldId;

    private ProductDetailViewPagerAdapter pagerAdapter;

    private int currentPosition;

    /**
     * Measured height of each pager position. Only the first height reported for a position is
     * stored, so later reports for that page are ignored.
     */
    private Map<Integer, Integer> pageHeights = new HashMap<>();

    // 判断原始数据是否接收成功
    private boolean productLoaded;

    // 合格投资者认定说明
    private String agreeDesc;

    /**
     * isAgreed starts from shared preferences. agreeChecked is set when a status response is
     * handled and cleared when the dialog opens, so each status check can open at most one dialog.
     */
    private boolean isAgreed;
    private boolean agreeChecked;

    private DialogPopupWindow agreeDialog;

    /**
     * Result of a collect or cancel request sent by clickCollect. Type 1 means collected and type
     * 2 means cancelled, matching the CollCancelCallback arguments. Only code 1 changes the icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCollResult(CollCancelResultEvent event) {

        stopLoading();

        if (event.getCode() == 1) {

            // Results carrying another product id are dropped, leaving this screen's icon
            // unchanged.
            if (productId != event.getPid()) {

                return;
            }

            if (event.getType() == 1) {

                binding.ivCollect.setSelected(true);

                ToastUtil.show(this, "收藏成功！");


            } else if (event.getType() == 2) {

                binding.ivCollect.setSelected(false);

                ToastUtil.show(this, "取消成功！");
            }

        }
    }

    /**
     * 获取测量高度
     * 用于动态设置ViewPager高度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleViewPagerHeight(ViewPagerHeightEvent event) {

        if (pageHeights.containsKey(event.getPosition())) {

            return;
        }

        // 存储高度
        pageHeights.put(event.getPosition(), event.getHeight());

        // 当前页设置高度
        if (event.getPosition() == binding.vpDetail.getCurrentItem()) {

            binding.vpDetail.resetHeight(event.getHeight());
        }

    }


    /**
     * 是否已同意合格投资者认定
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCheckAgree(JsonDataEvent event) {

        // Skipped while the resumed flag is false; the event then changes no state and cannot open
        // the dialog.
        if (!resumed) {

            return;
        }

        JSONObject jsonObject = event.getJsonData();

        agreeDesc = jsonObject.optString("agreeDesc");

        boolean serverAgreed;

        // A missing field defaults to 1, which counts as not agreed. Only 0 means the server has
        // recorded agreement.
        int isAgree = jsonObject.optInt("isAgree", 1);

        if (isAgree == 0) {

            serverAgreed = true;

        } else {

            serverAgreed = false;
        }

        // When local and server disagree, agreement wins. If the user agreed locally only, it is
        // pushed to the server (when logged in). If the server holds agreement only, it is adopted
        // and persisted locally.
        if (isAgreed && !serverAgreed) {

            if (AppUtils.isLoggedIn(this)) {

                Map<String, String> params = new TreeMap<>();

                params.put("isAgree", "0");

                HttpHelper.postRequestWithParams(this, UrlConfig.getSaveIsAgreeUrl(), params, new CodeCallback());

            }

        } else if (!isAgreed && serverAgreed) {

            isAgreed = true;

            SharedPrefsHelper.putBoolean(this, "is_agree", isAgreed);

        }


        agreeChecked = true;

        // agreeChecked is always true at this point, so only productLoaded and isAgreed decide.
        if (agreeChecked && productLoaded && !isAgreed) {

            agreeChecked = false;

            showAgreeDialog();

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductGDDetail(Product event) {


        // An id of zero or less in the response closes the screen instead of showing data.
        if (event.getProductId() <= 0) {

            finish();

        } else {

            product = event;

            onInitData();

        }

        stopLoadingDelayed(500);

        // 原始数据接收
        productLoaded = true;

        // This repeats the check in handleCheckAgree, so whichever response arrives second opens
        // the dialog. For example, if the product arrives first, agreeChecked is still false and
        // nothing shows; the status response then opens the dialog. A later pull refresh finds
        // agreeChecked cleared and opens nothing.
        if (agreeChecked && productLoaded && !isAgreed) {

            agreeChecked = false;

            showAgreeDialog();

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCopyText(TextEvent event) {


        // Source page 9 matches TextCallback(9) in loadProductExtra, so only copy requests from
        // this screen are handled here.
        if (event.getSourcePage() == 9) {

            stopLoading();

            if (StringUtils.isNotEmpty(event.getStrText())) {

                StringUtils.copyToClipboard(this, event.getStrText());

                ToastUtil.show(this, "该产品文字简版内容已复制");

            }

        }


    }

    /**
     * Request code 0 matches every openLogin call on this screen. After a successful login,
     * autoRefresh reruns loadData through onRefreshBegin, so login-dependent fields are reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 登录成功
        if (requestCode == 0 && Activity.RESULT_OK == resultCode) {

            binding.pcflDetail.autoRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_product);


        // An empty Product is bound before any data arrives, so the layout never binds null.
        // Missing intent extras default to 0, which loadData rejects.
        product = new Product();
        binding.setProduct(product);

        productId = getIntent().getIntExtra("productId", 0);

        yieldId = getIntent().getIntExtra("yieldId", 0);

        isAgreed = SharedPrefsHelper.getBoolean(this, "is_agree", false);


        initPullToRefresh(binding.pcflDetail, binding.rlContent);

        onInit();

        requestAgreeDesc();

        binding.msvContent.showLoading();

        loadData();
    }


    /**
     * A pull refresh is allowed only while the content is scrolled to the top (scrollY 0), and it
     * reloads the detail. The refreshLayout field assigned here is declared outside this class.
     */
    protected void initPullToRefresh(PtrFrameLayout refreshLayout, ViewGroup ptrViewGroup) {

        this.refreshLayout = refreshLayout;

        header = new DyTextHeader(this);

        this.refreshLayout.setHeaderView(header);

        this.refreshLayout.addPtrUIHandler(header);

        this.refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {


                return content.getScrollY() == 0;

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                loadData();
            }

        });

        // Horizontal drags, such as pager swipes, do not start a pull. The header stays visible
        // while the request runs.
        this.refreshLayout.disableWhenHorizontalMove(true);
        this.refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected void onInit() {

        // The retry action on the status view shows loading again and resends the detail request.
        setupStatusView(binding.msvContent, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                binding.msvContent.showLoading();

                loadData();
            }
        });

        binding.rvYield.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        binding.pstsDetail.setShouldExpand(true);

        binding.pstsDetail.setIndicatorPadding(DensityUtil.dpToPx(this, 20));

        // A limit of 2 keeps both pages built, so each can report its height before it is
        // selected.
        binding.vpDetail.setOffscreenPageLimit(2);

        binding.vpDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Remembered so that onInitData can restore the selected tab after a refresh
                // replaces the adapter.
                currentPosition = position;

                // An unmeasured page keeps the current height until handleViewPagerHeight delivers
                // its own.
                if (pageHeights.containsKey(position)) {

                    binding.vpDetail.resetHeight(pageHeights.get(position));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * List order sets page order: position 0 is the basic info page and position 1 is the detailed
     * description.
     */
    private List<String> buildTitles() {

        List<String> titles = new ArrayList<>();

        titles.add("基本信息");
        titles.add("详细说明");

        return titles;
    }


    @Override
    protected void onInitData() {

        if (product == null || product.getProductId() <= 0) {

            return;
        }

        binding.setProduct(product);

        if (!StringUtils.isEmpty(product.getSecDesc()) && header != null) {

            header.setDesc(product.getSecDesc());
        }

        // The title joins brand and short name with a dash, falling back to the full name. Brand
        // "A" with short name "B" gives "A-B". A brand with no names gives "A-".
        StringBuffer sb = new StringBuffer();

        if (!StringUtils.isEmpty(product.getBrandName())) {

            sb.append(product.getBrandName()).append("-");
        }

        if (!StringUtils.isEmpty(product.getProductShortName())) {

            sb.append(product.getProductShortName());

        } else if (!StringUtils.isEmpty(product.getProductName())) {

            sb.append(product.getProductName());
        }

        binding.includeTopBar.tvTitle.setText(sb.toString());


        // The flag passed is true when getIsLogin() is 0, the same test the buy button uses to
        // tell a logged-in user.
        binding.rvYield.setAdapter(new ProductYieldAdapter(this, product.getShouyiDescList(), product.getIsLogin() == 0));

        if (product.getSchedule() != null) {

            // The schedule is divided by AppConfig.HUNDRED and rounded down to two decimals before
            // it becomes the progress target.
            binding.plProgress.setTargetPercent(product
                    .getSchedule()
                    .divide(AppConfig.HUNDRED,
                            2, BigDecimal.ROUND_DOWN)
                    .floatValue());

        }

        // A new adapter is built on every load, but pageHeights is not cleared, so heights
        // measured on the first load keep being reused.
        pagerAdapter = new ProductDetailViewPagerAdapter(this, product, buildTitles());

        binding.vpDetail.setAdapter(pagerAdapter);

        binding.pstsDetail.setViewPager(binding.vpDetail);

        binding.vpDetail.setCurrentItem(currentPosition);


        // An iscoll value of 0 marks the product as collected; null or any other value shows it as
        // not collected.
        if (product.getIscoll() != null && product.getIscoll() == 0) {

            binding.ivCollect.setSelected(true);

        } else {

            binding.ivCollect.setSelected(false);

        }

        binding.tvBuy.setText("立即预约");

        binding.rlBuy.setEnabled(true);
        binding.rlBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A logged-in user opens the agreement page. Anyone else goes to login with code
                // 0, which triggers a refresh on return.
                if (product != null && product.getIsLogin() == 0) {

                    ActivityNavigator.openProductAgreement(ProductDetailActivity.this, product);

                } else {

                    ActivityNavigator.openLogin(ProductDetailActivity.this, 0);
                }
            }
        });

        binding.ivCopy.setVisibility(View.VISIBLE);


        // Set up only once, after the copy button's first layout, so the drag listener is created
        // with the button already measured. The layout listener removes itself, so it runs a
        // single time.
        if (touchListener == null) {

            binding.ivCopy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    binding.ivCopy.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    touchListener = new DragTouchListener(ProductDetailActivity.this, binding.ivCopy);

                    touchListener.setClickCallback(new DragTouchListener.ClickCallback() {

                        @Override
                        public void onClick() {

                            // A tap that is not a drag requests the product's short text, which
                            // comes back through handleCopyText.
                            loadProductExtra();

                        }

                    });

                    binding.ivCopy.setOnTouchListener(touchListener);
                }

            });

        }

    }


    @Override
    protected void loadData() {

        // A missing or non-positive id sends no request and only shows a toast. The yield id is
        // sent only when it is positive.
        if (productId > 0) {

            Map<String, String> params = new TreeMap<>();

            params.put("productId", String.valueOf(productId));

            if (yieldId > 0) {

                params.put("yieldId", String.valueOf(yieldId));
            }


            HttpHelper.postRequestWithParams(this, UrlConfig.getProductDetailUrl(), params, new ProductDetailCallback());

        } else {

            ToastUtil.show(this, "参数异常");

        }
    }

    /**
     * Uses the ids of the loaded product, not the intent extras, and shows a progress indicator
     * that handleCopyText stops.
     */
    private void loadProductExtra() {

        if (product != null) {

            showProgress();

            Map<String, String> params = new TreeMap<>();

            params.put("productId", String.valueOf(product.getProductId()));

            if (product.getYieldId() > 0) {

                params.put("yieldId", String.valueOf(product.getYieldId()));
            }

            HttpHelper.postRequestWithParams(this, UrlConfig.getProductCopyUrl(), params, new TextCallback(9));
        }
    }

    /**
     * The response arrives as a JsonDataEvent and is handled by handleCheckAgree.
     */
    private void requestAgreeDesc() {

        HttpHelper.postRequest(this, UrlConfig.getQueryIsAgreeUrl(), new JsonDataCallback());
    }

    /**
     * The icon's selected state chooses cancel (type 2) or collect (type 1), and handleCollResult
     * updates the icon afterwards. Collecting always sends yieldId, even when it is 0.
     */
    public void clickCollect(View view) {

        if (product == null || product.getProductId() <= 0) {

            return;
        }

        if (AppUtils.isLoggedIn(this)) {

            showProgress();

            if (binding.ivCollect.isSelected()) {

                Map<String, String> params = new TreeMap<>();
                params.put("productId", String.valueOf(product.getProductId()));

                HttpHelper.postRequestFull(this, UrlConfig.getCollectionCancelUrl(), params, true, new CollCancelCallback(2, product.getProductId()));


            } else {

                Map<String, String> params = new TreeMap<>();
                params.put("productId", String.valueOf(product.getProductId()));
                params.put("yieldId", String.valueOf(product.getYieldId()));

                HttpHelper.postRequestFull(this, UrlConfig.getCollectionProductUrl(), params, true, new CollCancelCallback(1, product.getProductId()));
            }

        } else {

            ActivityNavigator.openLogin(this, 0);
        }
    }

    public void clickFiles(View view) {

        if (product != null) {

            ActivityNavigator.openDocList(this, product.getProductId());
        }

    }

    /**
     * Any dismissal closes the screen unless agreement is already persisted. The OK handler
     * therefore saves the flag before calling dismiss; reversing that order would close the screen
     * even after the user agreed.
     */
    private void showAgreeDialog() {

        agreeDialog = new DialogPopupWindow(this, agreeDesc, false, false, "", "本人承诺遵守上述规定", false);

        agreeDialog.setTitle("合格投资者认定");

        agreeDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                if (!SharedPrefsHelper.getBoolean(ProductDetailActivity.this, "is_agree", false)) {

                    finish();
                }

            }
        });

        agreeDialog.setOkListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isAgreed = true;

                SharedPrefsHelper.putBoolean(ProductDetailActivity.this, "is_agree", isAgreed);

                if (AppUtils.isLoggedIn(ProductDetailActivity.this)) {

                    Map<String, String> params = new TreeMap<>();

                    params.put("isAgree", "0");

                    HttpHelper.postRequestWithParams(ProductDetailActivity.this, UrlConfig.getSaveIsAgreeUrl(), params, new CodeCallback());
                }

                agreeDialog.dismiss();
            }
        });

        agreeDialog.showPopupWindow();
    }
}
