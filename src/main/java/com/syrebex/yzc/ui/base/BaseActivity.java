/*
 * Base activity that turns app-wide EventBus events into UI reactions: server errors, server
 * status codes, push messages, download results, dialog models and mobile checks. It is subscribed
 * from onCreate to onDestroy when eventBusEnabled is true, and acts on most events only while the
 * resumed flag is set. Subclasses override loadData, and the helpers feed it. Pull-to-refresh
 * resets pageIndex to 1 and schedules loadData through uiHandler, and scrolling to the end of a
 * list requests the next page. stopLoading ends a load cycle: it clears the load-more guard,
 * dismisses the progress dialog, completes a running refresh after a delay and, unless asked to
 * keep it, shows the content view.
 */
package com.syrebex.yzc.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrebex.yzc.adapter.list.BaseListAdapter;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.eventbus.CheckMobileEvent;
import com.syrebex.yzc.eventbus.CommonDownloadFinishedEvent;
import com.syrebex.yzc.eventbus.ServerCodeException;
import com.syrebex.yzc.eventbus.ServerError;
import com.syrebex.yzc.eventbus.ShowProgressDialogEvent;
import com.syrebex.yzc.model.CommonPager;
import com.syrebex.yzc.model.DialogModel;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.third.ptr.PtrRefreshHandler;
import com.syrebex.yzc.ui.GuideActivity;
import com.syrebex.yzc.ui.SplashActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.FileUtils;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.DyPopup.DialogPopupWindow;
import com.syrebex.yzc.view.LoadingDialog;
import com.syrebex.yzc.view.MultipleStatusView;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;
import com.syrebex.yzc.view.ptr.DyCommonHeader;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity<VM> extends Activity {
    /**
     * Created lazily by showProgress and dismissed by stopLoading and onDestroy.
     */
    protected AlertDialog progressDialog;
    protected boolean eventBusEnabled = true;
    protected boolean transitionEnabled = true;
    /**
     * When true, scrolling to the end of a list with no pager that has a next page triggers
     * loadNextPage.
     */
    protected boolean autoLoadMore;
    /**
     * When true, handleServerError still stops loading but changes no status view and shows no
     * toast.
     */
    protected boolean suppressErrors = false;
    /**
     * When true, handleServerCodeException still stops loading but neither logs out nor shows a
     * toast.
     */
    protected boolean suppressCodeErrors = false;
    protected PtrFrameLayout refreshLayout;
    private MultipleStatusView statusView;
    /**
     * Theme close-animation resource ids filled by readWindowAnimations, 0 when the theme defines
     * none.
     */
    private int enterAnimation;
    private int exitAnimation;

    /**
     * Set at the end of onResume and cleared in onPause, so event handlers act only for the
     * activity in the foreground.
     */
    protected boolean resumed = false;
    /**
     * One-based page number for subclasses to read in loadData; pull-to-refresh sets it back to 1
     * and loadNextPage increments it.
     */
    protected int pageIndex = 1;
    /**
     * Guards loadNextPage so only one next-page request runs; stopLoading clears it when the load
     * ends.
     */
    private boolean pendingLoadMore;

    /**
     * Message 0 completes a running refresh and is posted with a delay by stopLoading; message 1
     * runs loadData and is posted by reloadData(true).
     */
    protected Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.refreshComplete();
                    }
                    break;
                case 1:
                    loadData();
                    break;
            }
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleServerError(ServerError event) {
        // Keeps the status info so the error or no-network page set below is not replaced by the
        // content view.
        stopLoading(300, true);

        // Type 0 shows the error page and type 1 the no-network page; other types change nothing.
        // Without a status view, a toast asks the user to check the network or try again later.
        if (resumed && !isInterceptingError()) {
            if (eventBusEnabled) {
                if (!suppressErrors) {
                    if (statusView != null) {
                        if (event.getType() == 0) {
                            statusView.showError();
                        } else if (event.getType() == 1) {
                            statusView.showNoNetwork();
                        }
                    } else {
                        ToastUtil.show(BaseActivity.this, "加载失败，请检查您的网络或稍后再试");
                    }
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleServerCodeException(ServerCodeException event) {
        // Runs before the resumed check, so an activity in the background still dismisses its
        // dialog and refresh.
        stopLoading();

        if (resumed) {
            if (eventBusEnabled && !suppressCodeErrors) {
                int code = event.getCode();

                // Codes 40100 to 40105 inclusive log the user out. Login opens only if more than
                // 1000 ms have passed since AppConfig.lastTime. For example, lastTime 10000 and
                // now 10800 gives 800, so no login screen opens. The time is passed to
                // setLastTime on every matching code, even when login is not opened.
                if (code >= 40100 && code <= 40105) {
                    long time = System.currentTimeMillis();

                    if (time - AppConfig.lastTime > 1000) {
                        AppUtils.logout(BaseActivity.this);

                        Bundle data = new Bundle();
                        data.putInt("code", code);
                        data.putString("message", event.getMsg());
                        ActivityNavigator.openLoginForResult(BaseActivity.this, data, 0);
                    }

                    AppUtils.setLastTime(time);
                } else {
                    // A non-zero redir value shows nothing here, and neither does an empty
                    // message.
                    if (event.getRedir() == 0) {
                        if (StringUtils.isNotEmpty(event.getMsg())) {
                            ToastUtil.show(BaseActivity.this, event.getMsg());
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMiPushMessage(MiPushMessage event) {
        // Every registered activity receives the same push event, so the resumed check leaves
        // handling to the one in the foreground; splash and guide screens never handle it.
        if (!(BaseActivity.this instanceof SplashActivity) && !(BaseActivity.this instanceof GuideActivity)) {
            if (resumed) {
                AppUtils.handlePushMessage(this, event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowProgressDialog(ShowProgressDialogEvent event) {
        if (resumed) {
            showProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCommonDownloadFinished(CommonDownloadFinishedEvent event) {
        if (resumed) {
            // An empty URL shows a retry-failure toast. Otherwise the file is opened through an
            // intent, and if no installed app can view it a toast asks the user to install one.
            stopLoading();

            if (StringUtils.isEmpty(event.getUrl())) {
                ToastUtil.show(BaseActivity.this, "加载失败，请重试");
            } else {
                try {
                    startActivity(FileUtils.getOpenFileIntent(event.getUrl()));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.show(BaseActivity.this, "请安装可以浏览此文件的应用");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialog(DialogModel event) {
        if (resumed) {
            // Shows the popup built from the event's model, only in the foreground activity.
            DialogPopupWindow dialog = new DialogPopupWindow(this, event);
            dialog.showPopupWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCheckMobile(CheckMobileEvent event) {
        if (resumed) {
            checkMobile(event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Only the first grant result is read, and an empty result array does nothing. A grant for
        // request 1004 downloads AppConfig.avatarUrl, and any denial is passed to
        // AppUtils.onPermissionResult.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 1004) {
                    if (!StringUtils.isEmpty(AppConfig.avatarUrl)) {
                        showProgress();
                        try {
                            // The file is named after AppConfig.realName, or after the name taken
                            // from the URL when realName is empty.
                            AppUtils.downloadToDefaultDir(this, AppConfig.avatarUrl, StringUtils.isEmpty(AppConfig.realName) ? AppUtils.fileNameFromUrl(AppConfig.avatarUrl) : AppConfig.realName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                AppUtils.onPermissionResult(this, requestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 14 with RESULT_OK counts as a completed fast login.
        if (requestCode == 14) {
            if (resultCode == RESULT_OK) {
                onFastLogin();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once here so that finish can replay the theme's close animations.
        readWindowAnimations();

        if (eventBusEnabled) {
            // The isRegistered check avoids registering twice, which EventBus rejects with an
            // exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is deliberately not saved.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (eventBusEnabled) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

        // Dismisses the dialog so it does not outlive the destroyed activity.
        ToastUtil.dismissDialog(progressDialog);
    }

    /**
     * Two-step lookup: first the theme's windowAnimationStyle resource, then that style's close
     * enter and exit animations. Each TypedArray is recycled after use, and a missing attribute
     * gives 0.
     */
    private void readWindowAnimations() {
        TypedArray attributeArray =
                getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = attributeArray.getResourceId(0, 0);
        attributeArray.recycle();
        attributeArray = getTheme()
                .obtainStyledAttributes(windowAnimationStyleResId,
                        new int[]{android.R.attr.activityCloseEnterAnimation,
                                android.R.attr.activityCloseExitAnimation});
        enterAnimation = attributeArray.getResourceId(0, 0);
        exitAnimation = attributeArray.getResourceId(1, 0);
        attributeArray.recycle();
    }

    /**
     * When transitionEnabled is true, the theme's close animations are applied explicitly on every
     * finish.
     */
    public void finish() {
        super.finish();

        if (transitionEnabled) {
            overridePendingTransition(enterAnimation, exitAnimation);
        }
    }

    /**
     * Finishes without overriding the pending transition. BaseAuthActivity uses it when the user
     * is still logged out.
     */
    public void finishWithoutTransition() {
        super.finish();
    }

    /**
     * With delay, loadData runs 500 ms later through message 1 on uiHandler; otherwise it runs at
     * once.
     */
    protected void reloadData(boolean delay) {
        if (delay) {
            uiHandler.sendEmptyMessageDelayed(1, 500);
        } else {
            loadData();
        }
    }

    /**
     * Hook for subclasses; refresh, retry and paging all end up here.
     */
    protected void loadData() {

    }

    /**
     * For example, pageIndex 1 becomes 2 and loadData runs; further calls are ignored until
     * stopLoading resets pendingLoadMore.
     */
    protected void loadNextPage() {
        if (!pendingLoadMore) {
            pendingLoadMore = true;

            pageIndex++;

            loadData();
        }
    }

    /**
     * Pages with the pager's own loadingMore flag and page number rather than pageIndex, then
     * binds the status view's retry click to this pager.
     */
    protected void loadNextPager(CommonPager pager) {
        if (pager != null && !pager.isLoadingMore()) {
            pager.setLoadingMore(true);
            pager.setPageNumber(pager.getPageNumber() + 1);

            setupRetry(pager);
        }
    }

    /**
     * Acts only on type 0 with a non-empty mobile number. isFastUser 0 opens the mobile check, and
     * any other value counts as a fast login.
     */
    protected void checkMobile(CheckMobileEvent event) {
        stopLoading();

        if (event.getType() == 0 && StringUtils.isNotEmpty(event.getMobile())) {
            if (event.getIsFastUser() == 0) {
                openCheckMobile(event);
            } else {
                onFastLogin();
            }
        }
    }

    /**
     * Subclasses may override this to handle the mobile number differently from opening the
     * set-password screen.
     */
    protected void openCheckMobile(CheckMobileEvent event) {
        ActivityNavigator.openSetPassword(this, event.getMobile());
    }

    /**
     * Hook called after checkMobile finds a fast user, and after request 14 returns RESULT_OK.
     */
    protected void onFastLogin() {
    }

    protected void onPrepare() {
    }

    /**
     * Return true to keep handleServerError from changing the UI; loading is still stopped.
     */
    protected boolean isInterceptingError() {
        return false;
    }

    protected void setupRefresh(PtrFrameLayout layout, final RecyclerView recyclerView) {
        setupRefresh(layout, recyclerView, false);
    }

    /**
     * Stores the layout in refreshLayout so that stopLoading can complete its refresh. Auto
     * refresh starts right away when asked for.
     */
    protected void setupRefresh(PtrFrameLayout layout, final RecyclerView recyclerView, boolean autoRefresh) {
        refreshLayout = layout;

        DyCommonHeader header = new DyCommonHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean firstItemCheck = true;
                // When the list is shown, a pull starts only if adapter item 0 is the first
                // visible item and its view sits at y 0. The cast needs a LinearLayoutManager. A
                // null or hidden list skips this check.
                if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    View first = recyclerView.getChildAt(0);
                    firstItemCheck = layoutManager.findFirstVisibleItemPosition() == 0 && first != null && first.getY() == 0;
                }

                return firstItemCheck
                        &&
                        content.getScrollY() <= 0.5F
                        &&
                        PtrRefreshHandler.canDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always reloads from the first page, after the 500 ms delay of
                // reloadData.
                pageIndex = 1;
                reloadData(true);
            }
        });

        // Horizontal drags do not start a pull, and the header stays visible while refreshing.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        if (autoRefresh) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Replaces the retry listener set by setupStatusView. A click shows the loading view and
     * installs the listener again for the same pager.
     */
    protected void setupRetry(final CommonPager pager) {
        if (statusView != null) {
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusView.showLoading();
                    setupRetry(pager);
                }
            });
        }
    }

    protected void setupList(RecyclerView recyclerView) {
        setupList(recyclerView, true);
    }

    protected void setupList(RecyclerView recyclerView, boolean vertical) {
        setupList(recyclerView, null, vertical);
    }

    /**
     * Does nothing when the list is null or has no adapter yet, so the adapter must be set before
     * calling this.
     */
    protected void setupList(RecyclerView recyclerView, final CommonPager pager, boolean vertical) {
        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null) {
                int orientation = vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;

                final LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, orientation, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                        // The end is reached when the last visible position plus one equals the
                        // item count and the first visible item is not item 0, so a list that fits
                        // on one screen never pages. For example, with 20 items and positions 12
                        // to 19 visible, 19 + 1 = 20 and 12 is not 0, so it triggers. A pager with
                        // no next page falls through to the autoLoadMore branch. Both branches
                        // also need a BaseListAdapter whose footer is visible.
                        if (pager != null && pager.isHasNext() && lastVisibleItemPosition + 1 == recyclerView.getAdapter().getItemCount() && firstVisibleItemPosition != 0) {
                            if (recyclerView.getAdapter() instanceof BaseListAdapter) {
                                if (((BaseListAdapter) recyclerView.getAdapter()).isFooterVisible()) {
                                    loadNextPager(pager);
                                }
                            }
                        } else if (autoLoadMore && lastVisibleItemPosition + 1 == recyclerView.getAdapter().getItemCount() && firstVisibleItemPosition != 0) {
                            if (recyclerView.getAdapter() instanceof BaseListAdapter) {
                                if (((BaseListAdapter) recyclerView.getAdapter()).isFooterVisible()) {
                                    loadNextPage();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The default retry shows the loading view and calls loadData without changing pageIndex.
     */
    protected void setupStatusView(final MultipleStatusView statusView) {
        setupStatusView(statusView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusView.showLoading();
                loadData();
            }
        });
    }

    protected void setupStatusView(MultipleStatusView statusView, View.OnClickListener clickListener) {
        // The view is dereferenced at once, so it must not be null. Once set, server errors go to
        // it instead of a toast.
        this.statusView = statusView;
        this.statusView.setOnRetryClickListener(clickListener);
    }

    protected void onInit() {
    }

    /**
     * Does nothing while finishing. The first call only creates the dialog through
     * ToastUtil.createLoadingDialog; later calls show it again when it is hidden.
     */
    public void showProgress() {
        if (!isFinishing()) {
            if (progressDialog == null) {
                progressDialog = ToastUtil.createLoadingDialog(BaseActivity.this);
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }
    }

    /**
     * Unlike showProgress(), this shows the dialog even right after creating it, and sets the text
     * only when the dialog is a LoadingDialog.
     */
    public void showProgress(String content) {
        if (!isFinishing()) {
            if (progressDialog == null) {
                progressDialog = ToastUtil.createLoadingDialog(BaseActivity.this);
            }

            if (progressDialog instanceof LoadingDialog) {
                ((LoadingDialog) progressDialog).setContent(content);
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    protected void onInitData() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any activity that is not a BaseAuthActivity clears the pending flag on resume.
        if (!(BaseActivity.this instanceof BaseAuthActivity)) {
            AppUtils.setPendingFlag(false);
        }

        MobclickAgent.onResume(this);

        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // After this, the event handlers ignore UI events until the next resume.
        resumed = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Public methods taking a View, usable as layout onClick handlers; clickClose goes through
     * finish, so the close transition plays.
     */
    public void clickBack(View view) {
        onBackPressed();
    }

    public void clickClose(View view) {
        finish();
    }

    public void stopLoading() {
        // Uses a 300 ms refresh delay and restores the content view.
        stopLoadingDelayed(300);
    }

    public void stopLoadingDelayed(long delayMillis) {
        stopLoading(delayMillis, false);
    }

    public void stopLoading(long delayMillis, boolean keepInfo) {
        // Cleared first, so the next page can load even if the load failed.
        pendingLoadMore = false;

        ToastUtil.dismissDialog(progressDialog);

        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            // The refresh completes after delayMillis through message 0; it completes at once only
            // when uiHandler is null.
            if (uiHandler == null) {
                refreshLayout.refreshComplete();
            } else {
                uiHandler.sendEmptyMessageDelayed(0, delayMillis);
            }
        }

        // keepInfo true leaves an error or no-network page shown by the status view.
        if (!keepInfo) {
            if (statusView != null) {
                statusView.showContent();
            }
        }
    }
}
