/*
 * Shows one product's detail page, loaded by the product and yield ids passed in the starting
 * intent. Requests go out through HttpHelper with callback objects, and the EventBus @Subscribe
 * methods below take results on the main thread, but only while the screen is resumed. The product
 * response fills the bound layout, lists and sticky tab bar, and the scroll listener keeps the two
 * tabs in step with the scroll position. A qualified-investor agreement dialog is shown once both
 * the agreement status and the product have arrived and the user has not agreed. The page also
 * offers pull-to-refresh, collecting, sharing, copying text and opening documents.
 */
package com.syrebex.yzc.ui.product;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.syrebex.yzc.R;
import com.syrebex.yzc.action.AppActions;
import com.syrebex.yzc.adapter.list.DocAdapter;
import com.syrebex.yzc.adapter.list.ProductBasicAdapter;
import com.syrebex.yzc.adapter.list.ProductDetailAdapter;
import com.syrebex.yzc.adapter.list.ProductYieldAdapter;
import com.syrebex.yzc.adapter.list.WwjxAdapter;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.databinding.ProductDetailBinding2;
import com.syrebex.yzc.eventbus.CollCancelResultEvent;
import com.syrebex.yzc.eventbus.CommonDownloadFinishedEvent;
import com.syrebex.yzc.eventbus.JsonDataEvent;
import com.syrebex.yzc.eventbus.ShareEvent;
import com.syrebex.yzc.eventbus.ShareResponseEvent;
import com.syrebex.yzc.eventbus.TextEvent;
import com.syrebex.yzc.http.CodeCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.JsonDataCallback;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.callback.CollCancelCallback;
import com.syrebex.yzc.http.callback.ProductDetailCallback;
import com.syrebex.yzc.http.callback.TextCallback;
import com.syrebex.yzc.model.DyDoc;
import com.syrebex.yzc.model.KeyAndValue;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.model.ProductYield;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.third.ptr.PtrHandler;
import com.syrebex.yzc.ui.base.BaseActivity;
import com.syrebex.yzc.ui.base.DYApplication;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.ClickUtil;
import com.syrebex.yzc.util.DensityUtil;
import com.syrebex.yzc.util.FileUtils;
import com.syrebex.yzc.util.ShareHelper;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.watcher.DoubleClickTouchListener;
import com.syrebex.yzc.view.DyPopup.BasePopupWindow;
import com.syrebex.yzc.view.DyPopup.CustomerServicePopupWindow;
import com.syrebex.yzc.view.DyPopup.DialogPopupWindow;
import com.syrebex.yzc.view.DyPopup.DianpingPopupWindow;
import com.syrebex.yzc.view.DyPopup.FilePopupWindow;
import com.syrebex.yzc.view.DyPopup.SharePopupWindow;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;
import com.syrebex.yzc.view.ptr.DyTextHeader;
import com.syrebex.yzc.view.scrollview.DyScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailV2Activity extends BaseActivity {
    
    /**
     * Created in onCreate from the activity layout; every view access below goes through this
     * binding.
     */
    private ProductDetailBinding2 binding;
    private DyTextHeader headerView;
    
    /**
     * Starts as an empty Product so the binding has an object before any response arrives.
     * handleProductGDDetail replaces it when the returned id is positive.
     */
    private Product product;
    
    /**
     * Agreement text sent by the server; it is shown in the dialog and saved to prefs when the
     * user accepts.
     */
    private String agreeDesc;
    /**
     * Mirrors the "is_agree" pref in the "yzc_agree" file; saveAgreeState writes both together.
     */
    private boolean isAgreed;
    /**
     * agreeLoaded and productLoaded gate the agreement dialog, so it appears only after both the
     * agreement and the product responses have been handled, in either order.
     */
    private boolean agreeLoaded;
    private boolean productLoaded;
    
    private int colorSelected;
    private int colorDark;
    private int dpMargin;
    
    /**
     * Set true by any touch on the scroll view and cleared by a tab click, so a programmatic
     * smooth scroll does not switch the selected tab.
     */
    private boolean userScrolling;
    /**
     * -1 selects no tab, so the first selectBasicTab call in onInit applies the tab styling.
     */
    private int currentTab = -1;
    
    /**
     * These offsets are measured once in the layout listener built by onInitData; until then they
     * are 0.
     */
    private int headerHeight;
    private int basicTabTop;
    private int riskTabTop;
    
    /**
     * Kept in a field so the listener can remove itself after it first runs.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    
    /**
     * Plain-text copy of the basic info, rebuilt by each buildBasicInfo call and copied by
     * clickCopyBasic.
     */
    private StringBuffer basicInfoBuffer;
    /**
     * Both ids come from the intent and default to 0 when absent; loadData refuses to request when
     * productId is not positive.
     */
    private int productId;
    private int yieldId;
    
    private DialogPopupWindow agreeDialog;
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShare(ShareEvent event) {
        // File and image shares are done locally through ShareHelper. Any other type goes through
        // AppActions with a progress indicator, which handleShareResponse stops.
        if (resumed && event.getApp() != null) {
            if (event.getType() == SharePopupWindow.TYPE_SHARE_FILE) {
                ShareHelper.shareLocalFile(this, event.getApp().getStype(), event.getApp().getShareKey());
            } else if (event.getType() == SharePopupWindow.TYPE_SHARE_IMAGE) {
                ShareHelper.shareImage(this, event.getApp().getStype(), event.getApp().getShareKey());
            } else {
                showProgress();
                AppActions.getInstance().share(this, event);
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShareResponse(ShareResponseEvent event) {
        if (resumed) {
            stopLoading();
            ShareHelper.handleShareResponse(this, event);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCollResult(CollCancelResultEvent event) {
        // stopLoading runs for every result, including failures and results for other products.
        // Only code 1 for this productId changes the collect button.
        if (resumed) {
            stopLoading();
            if (event.getCode() == 1) {
                if (productId != event.getPid()) return;
                // Type 1 means collected and type 2 means cancelled, the same codes clickCollect
                // passes to CollCancelCallback.
                if (event.getType() == 1) {
                    binding.rlCollect.setSelected(true);
                    ToastUtil.show(this, "收藏成功！");
                } else if (event.getType() == 2) {
                    binding.rlCollect.setSelected(false);
                    ToastUtil.show(this, "取消成功！");
                }
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCheckAgree(JsonDataEvent event) {
        if (resumed) {
            // An isAgree of 0 means the server has the user as agreed. A missing key reads as 1,
            // so it counts as not agreed.
            agreeDesc = event.getJsonData().optString("agreeDesc");
            boolean serverAgreed = event.getJsonData().optInt("isAgree", 1) == 0;
    
            // If the saved text differs from the current description, the local agreement is
            // cleared so the user must accept the new text. Because this runs first, a server-side
            // agreement below still sets the flag back to true.
            String agreeContent = SharedPrefsHelper.getStringFromFile(this, "yzc_agree", "agree_content");
            if (!agreeContent.equals(agreeDesc)) {
                saveAgreeState(false);
            }
            
            // 本地与服务器的认定状态不一致时同步
            if (isAgreed && !serverAgreed) {
                if (AppUtils.isLoggedIn(this)) {
                    Map<String, String> params = new TreeMap<>();
                    params.put("isAgree", "0");
                    HttpHelper.postRequestWithParams(this, UrlConfig.getSaveIsAgreeUrl(), params, new CodeCallback());
                }
            } else if (!isAgreed && serverAgreed) {
                saveAgreeState(true);
            }
            
            // Whichever of this handler and handleProductGDDetail runs second shows the dialog.
            // Resetting agreeLoaded stops a later product refresh from showing it again until
            // another agreement response arrives.
            agreeLoaded = true;
            if (agreeLoaded && productLoaded && !isAgreed) {
                agreeLoaded = false;
                showAgreementDialog();
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductGDDetail(Product product) {
        if (resumed) {
            // A non-positive id closes the page. productLoaded is still set, and the delayed
            // stopLoading runs in both branches.
            if (product.getProductId() <= 0) {
                finish();
            } else {
                this.product = product;
                onInitData();
            }
            stopLoadingDelayed(500L);
    
            productLoaded = true;
            if (agreeLoaded && productLoaded && !isAgreed) {
                agreeLoaded = false;
                showAgreementDialog();
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDoc(final DyDoc doc) {
        if (resumed) {
            // Image documents get a popup offering to view or share the image URL. All other
            // documents are opened directly.
            if (FileUtils.isImageFile(doc.getName())) {
                final FilePopupWindow filePopup = new FilePopupWindow(this);
                filePopup.setViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filePopup.dismiss();
                        AppUtils.openDocumentAs(ProductDetailV2Activity.this, doc.getUrl(), doc.getName());
                    }
                });
                filePopup.setShareListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filePopup.dismiss();
                        new SharePopupWindow(ProductDetailV2Activity.this, SharePopupWindow.TYPE_SHARE_IMAGE, doc.getUrl()).showPopupWindow();
                    }
                });
                filePopup.showPopupWindow();
            } else {
                AppUtils.openDocumentAs(this, doc.getUrl(), doc.getName());
            }
        }
    }
    
    /**
     * 处理共有文件下载结果
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCommonDownloadFinished(final CommonDownloadFinishedEvent event) {
        // An empty URL counts as a failed download. Otherwise the popup lets the user open the
        // file through an intent or share it as a local file.
        if (resumed) {
            stopLoading();
            if (StringUtils.isEmpty(event.getUrl())) {
                ToastUtil.show(this, "加载失败，请重试");
            } else {
                final FilePopupWindow filePopup = new FilePopupWindow(this);
                filePopup.setViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filePopup.dismiss();
                        // No app may be able to open the file type; that case is caught and shown
                        // as a toast instead of crashing.
                        try {
                            startActivity(FileUtils.getOpenFileIntent(event.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            ToastUtil.show(ProductDetailV2Activity.this, "请安装可以浏览此文件的应用");
                        }
                    }
                });
                filePopup.setShareListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filePopup.dismiss();
                        ShareHelper.shareLocalFile(ProductDetailV2Activity.this, event.getUrl(), "Wechat");
                    }
                });
                filePopup.showPopupWindow();
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCopyText(TextEvent event) {
        if (resumed) {
            // Only source page 9 is handled here, the code passed to TextCallback by
            // loadCopyText. Text events for other pages are left alone and don't stop the
            // loading indicator.
            if (event.getSourcePage() == 9) {
                stopLoading();
                if (StringUtils.isNotEmpty(event.getStrText())) {
                    StringUtils.copyToClipboard(this, event.getStrText());
                    ToastUtil.show(this, "复制成功");
                }
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request code 0 triggers the pull-to-refresh programmatically so
        // the detail is fetched again.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                binding.pcflDetail.autoRefresh();
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty Product is bound before onInit and loadData, so binding expressions never see
        // a null product.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_product_v2);
        product = new Product();
        binding.setProduct(product);
        
        productId = getIntent().getIntExtra("productId", 0);
        yieldId = getIntent().getIntExtra("yieldId", 0);
        // Read before any response arrives, because both handleCheckAgree and the dialog gate
        // compare against it.
        isAgreed = SharedPrefsHelper.getBooleanFromFile(this, "yzc_agree", "is_agree", false);
        
        setupRefresh(binding.pcflDetail, binding.llContent);
    
        // onInit must run first so the tab colors and the status view exist. The agreement and
        // detail requests are then sent without waiting on each other, and their responses may
        // arrive in either order.
        onInit();
        requestAgreeDesc();
        binding.msvContent.showLoading();
        loadData();
    }
    
    /**
     * 初始化刷新控件
     */
    protected void setupRefresh(PtrFrameLayout layout, ViewGroup refreshTarget) {
        // refreshLayout is the base-class field; setting it here lets the base class refer to the
        // same layout.
        refreshLayout = layout;
        headerView = new DyTextHeader(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top.
                return content.getScrollY() == 0;
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        // Horizontal drags are ignored by the refresh layout, and the header stays visible until
        // the refresh completes.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }
    
    @Override
    protected void onInit() {
        // The colors must be resolved before selectBasicTab, which applies them.
        colorSelected = ContextCompat.getColor(this, R.color.text_dy_selected);
        colorDark = ContextCompat.getColor(this, R.color.text_dy_dark_black);
        dpMargin = DensityUtil.dpToPx(this, 5.0F);
        
        selectBasicTab();
        
        binding.topBar.tvRight.setText("分享");
        setupStatusView(binding.msvContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.msvContent.showLoading();
                loadData();
            }
        });
        
        // The lists inside the scroll view return false from canScrollVertically, so they lay out
        // at full height and scroll with svDetail rather than on their own.
        binding.rvYield.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        
        binding.rvTags.setLayoutManager(new GridLayoutManager(this, 4));
        
        binding.rvBasic.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        
        binding.rvDetail.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        
        binding.rvFile.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        
        // Returning false leaves the touch for the scroll view. The listener only records that the
        // user, not code, is moving the view.
        binding.svDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    userScrolling = true;
                }
                return false;
            }
        });
        
        binding.svDetail.setListener(new DyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Makes the tab bar sticky by moving layoutReal to max(y, psHolder top). For
                // example, with psHolder top at 600, y=200 keeps it at 600, while y=900 moves it
                // to 900, the visible top.
                int maxTransY = Math.max(y, binding.psHolder.getTop());
                binding.layoutReal.setTranslationY(maxTransY);
                
                if (userScrolling) {
                    // The tab switches when the risk section reaches the bottom of the pinned bar.
                    // For example, riskTabTop 1500 and headerHeight 120 give a threshold of 1380,
                    // so y=1400 selects the risk tab.
                    if (y > riskTabTop - headerHeight) {
                        selectRiskTab();
                    } else {
                        selectBasicTab();
                    }
                }
            }
        });
        
        binding.layoutL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing userScrolling before the smooth scroll keeps its scroll events from
                // flipping the tab. The target places the basic section just under the pinned bar.
                userScrolling = false;
                selectBasicTab();
                binding.svDetail.smoothScrollTo(0, basicTabTop - headerHeight);
            }
        });
        
        binding.layoutR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userScrolling = false;
                selectRiskTab();
                // Adding dpMargin (5dp) puts the target just past the threshold used in
                // onScrollChanged, so a later user touch keeps the risk tab selected.
                binding.svDetail.smoothScrollTo(0, riskTabTop - headerHeight + dpMargin);
            }
        });
    }
    
    @Override
    protected void onInitData() {
        // Does nothing for the empty placeholder product or an id of 0 or less.
        if (product != null && product.getProductId() > 0) {
            
            // After layout, checks whether the last line of the review text is ellipsized. If it
            // is, an arrow is shown and the row opens the full review, or the login page when
            // isLogin is not 0. The listener removes itself first, so each onInitData call checks
            // only once.
            binding.dianping.dianpingText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.dianping.dianpingText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (binding.dianping.dianpingText.getLayout() != null) {
                        int ellipsisCount = binding.dianping.dianpingText.getLayout().getEllipsisCount(binding.dianping.dianpingText.getLineCount() - 1);
                        binding.ivArrowDianping.setVisibility(ellipsisCount > 0 ? View.VISIBLE : View.GONE);
                        binding.llDianping.setOnClickListener(ellipsisCount > 0 ? new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (product.getIsLogin() == 0) {
                                    new DianpingPopupWindow(ProductDetailV2Activity.this,
                                            product.getXiaoyidianping()).showPopupWindow();
                                } else {
                                    ActivityNavigator.openLogin(ProductDetailV2Activity.this, 0);
                                }
                            }
                        } : null);
                    }
                }
            });
            
            // Rebinds to the new object so binding expressions pick up the loaded product.
            binding.setProduct(product);
           
            // The refresh header shows the product's secondary description when it has one.
            if (!StringUtils.isEmpty(product.getSecDesc()) && headerView != null) {
                headerView.setDesc(product.getSecDesc());
            }
            binding.topBar.tvTitle.setText(product.getTitle());
            // A double tap on the title sends the copy-text request, which handleCopyText
            // receives.
            binding.topBar.tvTitle.setOnTouchListener(new DoubleClickTouchListener(new DoubleClickTouchListener.DoubleClickCallback() {
                @Override
                public void onDoubleClick() {
                    loadCopyText();
                }
            }));
            binding.topBar.tvRight.setVisibility(View.VISIBLE);
            binding.topBar.layoutRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share parameters carry the loaded product's own ids, which may differ from
                    // the intent's yieldId of 0.
                    TreeMap<String, String> shareParams = new TreeMap<>();
                    shareParams.put("pid", String.valueOf(product.getProductId()));
                    shareParams.put("yid", String.valueOf(product.getYieldId()));
                    new SharePopupWindow(ProductDetailV2Activity.this, SharePopupWindow.TYPE_SHARE_SIMPLE,
                            SharePopupWindow.TYPE_SHARE_DETAIL, shareParams).showPopupWindow();
                }
            });
            
            binding.rvYield.setAdapter(new ProductYieldAdapter(this,
                    product.getShouyiDescList(),
                    product.getIsLogin() == 0));
            
            if (product.getProductSpeed() != null) {
                // Only the 【发行进度】 label is colored; the span ends at the label's length, so the
                // progress value keeps the default color.
                SpannableString text = new SpannableString("【发行进度】" + product.getProductSpeed());
                text.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(DYApplication.getAppContext(), R.color.text_dy_fxjd)),
                        0,
                        "【发行进度】".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvSpeed.setText(text);
            }
            
            // The tag grid gets an adapter only when the product has tags.
            if (StringUtils.isListNotEmpty(product.getWwjxArray())) {
                binding.rvTags.setAdapter(new WwjxAdapter(this, product));
            }
            // buildBasicInfo also rebuilds basicInfoBuffer, so the copy button uses the text from
            // the latest product.
            binding.rvBasic.setAdapter(new ProductBasicAdapter(this, buildBasicInfo()));
            binding.rvDetail.setAdapter(new ProductDetailAdapter(this, buildRiskInfo()));
            
            // After the next layout, pins the tab bar at psHolder's top, shows it, and records the
            // header height and section tops that the scroll listener and tab clicks depend on.
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.layoutReal.setTranslationY(binding.psHolder.getTop());
                    binding.layoutReal.setVisibility(View.VISIBLE);
                    binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                    headerHeight = binding.psHolder.getMeasuredHeight();
                    basicTabTop = binding.layoutBasic.getTop();
                    riskTabTop = binding.layoutDetail.getTop();
                }
            };
            binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            
            // The file section is hidden when the product has no documents.
            if (StringUtils.isListNotEmpty(product.getfList())) {
                binding.layoutFile.setVisibility(View.VISIBLE);
                binding.rvFile.setAdapter(new DocAdapter(this, product.getfList(), ""));
            } else {
                binding.layoutFile.setVisibility(View.GONE);
            }
            
            // An iscoll of 0 means the product is collected; null or any other value shows it as
            // not collected.
            if (product.getIscoll() != null && product.getIscoll().byteValue() == 0) {
                binding.rlCollect.setSelected(true);
            } else {
                binding.rlCollect.setSelected(false);
            }
            
            // The buy button is always enabled here and opens the customer-service popup rather
            // than a purchase flow.
            binding.tvBuy.setText("立即咨询");
            binding.rlBuy.setEnabled(true);
            binding.rlBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CustomerServicePopupWindow(ProductDetailV2Activity.this).showPopupWindow();
                }
            });
        }
    }
    
    @Override
    protected void loadData() {
        // Without a positive productId nothing is sent and a parameter-error toast is shown.
        // yieldId is added only when positive.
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
     * Uses the loaded product's ids rather than the intent's. The 9 given to TextCallback is the
     * source page handleCopyText accepts.
     */
    private void loadCopyText() {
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
    
    private void requestAgreeDesc() {
        HttpHelper.postRequest(ProductDetailV2Activity.this, UrlConfig.getQueryIsAgreeUrl(), new JsonDataCallback());
    }
    
    /**
     * The current selected state of rlCollect picks the request: selected sends a cancel (type 2),
     * unselected sends a collect (type 1) with the yield id. Users who are not logged in are sent
     * to login.
     */
    public void clickCollect(View v) {
        if (product == null || product.getProductId() <= 0) return;
        if (AppUtils.isLoggedIn(this)) {
            showProgress();
            if (binding.rlCollect.isSelected()) {
                Map<String, String> params = new TreeMap<>();
                params.put("productId", String.valueOf(product.getProductId()));
                HttpHelper.postRequestFull(this, UrlConfig.getCollectionCancelUrl(), params, true,
                        new CollCancelCallback(2, product.getProductId()));
            } else {
                Map<String, String> params = new TreeMap<>();
                params.put("productId", String.valueOf(product.getProductId()));
                params.put("yieldId", String.valueOf(product.getYieldId()));
                HttpHelper.postRequestFull(this, UrlConfig.getCollectionProductUrl(), params, true,
                        new CollCancelCallback(1, product.getProductId()));
            }
        } else {
            ActivityNavigator.openLogin(this, 0);
        }
    }
    
    /**
     * An isLogin of 0 opens the agreement flow for this product. A null product or any other value
     * opens login.
     */
    public void clickAppoint(View view) {
        if (product != null && product.getIsLogin() == 0) {
            ActivityNavigator.openProductAgreement(this, product);
        } else {
            ActivityNavigator.openLogin(this, 0);
        }
    }
    
    /**
     * Dismissing the dialog closes the page unless the "is_agree" pref is true. The OK handler
     * saves agreement before calling dismiss, so only accepting keeps the page open. The check
     * reads the pref, not the field.
     */
    private void showAgreementDialog() {
        agreeDialog = new DialogPopupWindow(ProductDetailV2Activity.this,
                agreeDesc, false, false,
                "", "本人承诺符合上述条件",
                false);
        agreeDialog.setTitle("合格投资者认定");
        agreeDialog.setTitleSize(16);
        agreeDialog.setContentSize(14);
        agreeDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!SharedPrefsHelper.getBooleanFromFile(ProductDetailV2Activity.this, "yzc_agree", "is_agree", false)) {
                    finish();
                }
            }
        });
        agreeDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAgreeState(true);
                // Saving the accepted text lets handleCheckAgree detect a changed description on a
                // later visit.
                SharedPrefsHelper.putStringToFile(ProductDetailV2Activity.this, "yzc_agree",
                        "agree_content", agreeDesc);
                // 已登录时将认定状态同步到服务器
                if (AppUtils.isLoggedIn(ProductDetailV2Activity.this)) {
                    Map<String, String> params = new TreeMap<>();
                    params.put("isAgree", "0");
                    HttpHelper.postRequestWithParams(ProductDetailV2Activity.this,
                            UrlConfig.getSaveIsAgreeUrl(), params, new CodeCallback());
                }
                agreeDialog.dismiss();
            }
        });
        agreeDialog.showPopupWindow();
    }
    
    /**
     * Maps sale status 1, 2 and 3 to their labels; null or any other value gives an empty string.
     */
    private String saleStatusText(Byte saleStatus) {
        String status = "";
        if (saleStatus != null) {
            switch (saleStatus) {
                case 1: status = "预热"; break;
                case 2: status = "在售"; break;
                case 3: status = "售完"; break;
            }
        }
        return status;
    }
    
    /**
     * Builds both the visible list and the copy text. Entries passed a null list, such as the
     * income line, appear only in the copied text; entries passed a null buffer appear only on
     * screen. A pageType other than 1 or 2 gives an empty list and an empty buffer.
     */
    private List buildBasicInfo() {
        basicInfoBuffer = new StringBuffer();
        List<KeyAndValue> infoList = new ArrayList<>();
        if (product.getPageType() == 1) {
            addItem(infoList, basicInfoBuffer, "产品名称", product.getProductName());
            if (StringUtils.isListEmpty(product.getShouyiDescList())) {
                addItem(null, basicInfoBuffer, AppUtils.getIncomeLabel(product.getCategoryId()),
                        "");
            } else {
                StringBuffer buffer = new StringBuffer();
                for (ProductYield each : product.getShouyiDescList()) {
                    // Each yield line starts with a newline, so the copied value begins on the
                    // line after its label, for example "\n8%，100万".
                    buffer.append("\n").append(each.getYield()).append("，").append(each.getSection());
                }
                addItem(null, basicInfoBuffer, AppUtils.getIncomeLabel(product.getCategoryId()),
                        buffer.toString());
            }
            addItem(infoList, null, "发行机构", product.getBrandName());
            addItem(infoList, null, "产品状态", product.getSaleStatus() == null ? "" : saleStatusText(product.getSaleStatus()));
            addItem(infoList, basicInfoBuffer, "投资领域", product.getTouxiang());
            addItem(infoList, basicInfoBuffer, "产品期限", product.getTermDesc());
            addItem(infoList, basicInfoBuffer, "募集规模", product.getTotalOfferingSizeText());
            addItem(infoList, basicInfoBuffer, "付息方式", product.getFuxi());
            // With both names empty the region is added as empty, so the copy shows the dash
            // placeholder. Otherwise it joins the non-empty parts with two spaces, for example "A
            // B".
            if (!StringUtils.isNotEmpty(product.getProname()) &&
                    !StringUtils.isNotEmpty(product.getCityname())) {
                addItem(infoList, basicInfoBuffer, "投资区域","");
            } else {
                StringBuffer buffer = new StringBuffer();
                if (!StringUtils.isEmpty(product.getProname())) {
                    buffer.append(product.getProname()).append("  ");
                }
                if (!StringUtils.isEmpty(product.getCityname())) {
                    buffer.append(product.getCityname());
                }
                addItem(infoList, basicInfoBuffer, "投资区域", buffer.toString());
            }
            // This is the last entry written to the buffer for page type 1, so it ends without a
            // newline. The entries after it pass a null buffer.
            addItem(infoList, basicInfoBuffer, "大小配比", product.getDaxiaoepeibi(), false);
            addItem(infoList, null, "本期起售日", product.getStartTimeDesc());
            addItem(infoList, null, "收益类型", product.getShouyi());
            addItem(infoList, null, "抵/质押率",
                    product.getDiyalv() == null ? "" :
                            (StringUtils.formatFixed(product.getDiyalv()) + "%"));
        } else if (product.getPageType() == 2) {
            addItem(infoList, basicInfoBuffer, "产品名称", product.getProductName());
            addItem(infoList, basicInfoBuffer, "基金状态", product.getSaleStatus() == null ? "" : saleStatusText(product.getSaleStatus()));
            addItem(infoList, basicInfoBuffer, "本期起购日", product.getStartTimeDesc());
            addItem(infoList, basicInfoBuffer, "产品期限", product.getTermDesc());
            addItem(infoList, basicInfoBuffer, "管理机构", product.getBrandName());
            addItem(infoList, basicInfoBuffer, "发行通道", product.getFaxingtongdao());
            if (StringUtils.isListEmpty(product.getShouyiDescList())) {
                addItem(null, basicInfoBuffer, AppUtils.getIncomeLabel(product.getCategoryId()),
                        "");
            } else {
                StringBuffer buffer = new StringBuffer();
                for (ProductYield each : product.getShouyiDescList()) {
                    buffer.append("\n").append(each.getYield()).append("，").append(each.getSection());
                }
                addItem(null, basicInfoBuffer, AppUtils.getIncomeLabel(product.getCategoryId()),
                        buffer.toString());
            }
            addItem(infoList, basicInfoBuffer, "投资门槛",
                    StringUtils.isEmpty(product.getTouzimenkan()) ? "" : (product.getTouzimenkan() + "元"));
            addItem(infoList, basicInfoBuffer, "递增金额",
                    product.getAddPrice() == null ? "" : (StringUtils.formatAmountWithUnit(product.getAddPrice(), 0)));
            addItem(infoList, basicInfoBuffer, "投资类型", product.getLeibie());
            addItem(infoList, basicInfoBuffer, "募集规模", product.getTotalOfferingSizeText());
            // The last buffer entry for page type 2, so again no trailing newline.
            addItem(infoList, basicInfoBuffer, "管理费", product.getGuanlifei(), false);
        }
        return infoList;
    }
    
    /**
     * Fills only the on-screen risk list; none of these entries go into the copied text.
     */
    private List buildRiskInfo() {
        List<KeyAndValue> infoList = new ArrayList<>();
        if (product.getPageType() == 1) {
            if (StringUtils.isNotEmpty(product.getRongzifang())) {
                StringBuffer buffer = new StringBuffer().append(product.getRongzifang());
                if (StringUtils.isNotEmpty(product.getRongzifangdesc())) {
                    // The description is joined with a "<br/>" tag rather than a newline.
                    buffer.append("<br/>").append(product.getRongzifangdesc());
                }
                addItem(infoList, null, "融资方是谁？", buffer.toString());
            } else {
                addItem(infoList, null, "融资方是谁？", "");
            }
            addItem(infoList, null, "资金用途是什么？", product.getYongtu());
            addItem(infoList, null, "还款来源有哪些？", product.getHuankuan());
            addItem(infoList, null, "风控措施有哪些？", product.getAnquan());
            addItem(infoList, null, "项目亮点有哪些？", product.getTedian());
            // isHorizontal 0 marks this item differently from the default of 1 that the other
            // items get.
            addItem(infoList, null, "募集账号是什么？", product.getMujizhanghu(), false,0);
            addItem(infoList, null, "管理人是谁？", product.getGuanlirenjieshao());
        } else if (product.getPageType() == 2) {
            addItem(infoList, null, "管理人业绩报酬如何分配？", product.getGuanlirenyejibaochou());
            addItem(infoList, null, "投资标的是什么？", product.getBiaodi());
            addItem(infoList, null, "资金用途是什么？", product.getYongtu());
            addItem(infoList, null, "退出方式有哪些？", product.getTuichufangshi());
            addItem(infoList, null, "风控措施有哪些？", product.getFengxiankongzhi());
            addItem(infoList, null, "项目亮点有哪些？", product.getTedian());
            addItem(infoList, null, "募集账号是什么？", product.getMujizhanghu(), false, 0);
        }
        return infoList;
    }
    
    /**
     * The currentTab check skips restyling when the tab is already selected, which the scroll
     * listener relies on, since it calls this on every scroll event.
     */
    private void selectBasicTab() {
        if (currentTab != 0) {
            currentTab = 0;
            binding.tvR.setTextColor(colorDark);
            binding.lineR.setVisibility(View.INVISIBLE);
            binding.tvL.setTextColor(colorSelected);
            binding.lineL.setVisibility(View.VISIBLE);
        }
    }
    
    private void selectRiskTab() {
        if (currentTab != 1) {
            currentTab = 1;
            binding.tvL.setTextColor(colorDark);
            binding.lineL.setVisibility(View.INVISIBLE);
            binding.tvR.setTextColor(colorSelected);
            binding.lineR.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * The shorter overloads default nextLine to true and isHorizontal to 1.
     */
    private void addItem(List list, StringBuffer buffer, String key, String value) {
        addItem(list, buffer, key, value, true);
    }
    
    private void addItem(List list, StringBuffer buffer, String key, String value, boolean nextLine) {
        addItem(list, buffer, key, value, nextLine, 1);
    }
    
    /**
     * A list entry is added only when the list is non-null and the value is non-empty. A buffer
     * line is written whenever the buffer is non-null, with AppConfig.DASH_PLACEHOLDER for an
     * empty value. For example, key 产品期限 with "" writes 【产品期限】：, then the placeholder, then "\n".
     */
    private void addItem(List list, StringBuffer buffer, String key, String value, boolean nextLine, int isHorizontal) {
        if (list != null && StringUtils.isNotEmpty(value)) {
            KeyAndValue item = new KeyAndValue();
            item.setKey(key);
            item.setValue(value);
            item.setIsHorizontal(isHorizontal);
            list.add(item);
        }
        if (buffer != null) {
            buffer.append("【").append(key).append("】：")
                    .append(StringUtils.isEmpty(value) ? AppConfig.DASH_PLACEHOLDER : value)
                    .append(nextLine ? "\n" : "");
        }
    }
    
    public void clickCopyBasic(View view) {
        // basicInfoBuffer stays null until a product is loaded, so the button does nothing before
        // then. Rapid repeat taps are ignored.
        if (!ClickUtil.isFastClick() && basicInfoBuffer != null) {
            StringUtils.copyToClipboard(this, basicInfoBuffer.toString());
            ToastUtil.show(this, "复制成功");
        }
    }
    
    /**
     * Always updates the field and the pref together, so the dialog's dismiss check and the
     * handlers agree.
     */
    private void saveAgreeState(boolean agree) {
        isAgreed = agree;
        SharedPrefsHelper.putBooleanToFile(ProductDetailV2Activity.this, "yzc_agree", "is_agree", agree);
    }
    
    
}
