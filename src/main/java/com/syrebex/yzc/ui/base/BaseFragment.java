/*
 * Fragment base that handles server error, server code and progress events like BaseActivity, but
 * reacts only when isVisibleToUser (not hidden and resumed) and isActive (host set, not finishing,
 * fragment not detached). It is subscribed to EventBus from onCreate to onDestroy when
 * eventBusEnabled is true. Refresh and retry feed the subclass's loadData. stopLoading ends a
 * cycle with a 200 ms refresh delay. A page view named by the class's simple name is tracked on
 * resume when not hidden and whenever the fragment is shown again.
 */
package com.syrebex.yzc.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.eventbus.ServerCodeException;
import com.syrebex.yzc.eventbus.ServerError;
import com.syrebex.yzc.eventbus.ShowProgressDialogEvent;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.third.ptr.PtrRefreshHandler;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AnalyticsTracker;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.MultipleStatusView;
import com.syrebex.yzc.view.ptr.DyCommonHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {
    /**
     * Captured in onAttach and used as the Context for dialogs, toasts and login; isActive checks
     * it.
     */
    protected FragmentActivity hostActivity;

    protected int fragmentIndex;
    protected AlertDialog progressDialog;
    protected boolean eventBusEnabled = true;
    protected PtrFrameLayout refreshLayout;
    protected boolean resumed = false;
    protected boolean loadCancelled = false;
    /**
     * Subclasses set it false to block pull-to-refresh in checkCanDoRefresh.
     */
    protected boolean pullEnabled = true;

    private MultipleStatusView statusView;

    /**
     * Message 0 completes a running refresh after stopLoading's delay; message 1 runs loadData for
     * reloadData(true).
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (eventBusEnabled) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (eventBusEnabled) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowProgressDialog(ShowProgressDialogEvent event) {
        if (isVisibleToUser()) {
            showProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleServerError(ServerError event) {
        // Passes keepInfo true so the error page shown below stays visible.
        stopLoadingKeepInfo();
        // Type 0 shows the error page and type 1 the no-network page; without a status view a
        // toast is shown instead.
        if (isVisibleToUser() && !isInterceptingError()) {
            if (eventBusEnabled && isActive()) {
                if (statusView != null) {
                    if (event.getType() == 0) {
                        statusView.showError();
                    } else if (event.getType() == 1) {
                        statusView.showNoNetwork();
                    }
                } else {
                    ToastUtil.show(hostActivity, "加载失败，请检查您的网络或稍后再试");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleServerCodeException(ServerCodeException event) {
        // Stops loading even when hidden, before the visibility and host checks.
        stopLoading();

        if (isVisibleToUser()) {
            if (eventBusEnabled && isActive()) {
                int code = event.getCode();

                // Uses the same 40100 to 40105 range and the same 1000 ms window on
                // AppConfig.lastTime as BaseActivity, with the host activity as the Context.
                if (code >= 40100 && code <= 40105) {
                    long time = System.currentTimeMillis();

                    if (time - AppConfig.lastTime > 1000) {
                        AppUtils.logout(hostActivity);

                        Bundle data = new Bundle();
                        data.putInt("code", code);
                        data.putString("message", event.getMsg());
                        ActivityNavigator.openLoginForResult(hostActivity, data, 0);
                    }

                    AppUtils.setLastTime(time);
                } else {
                    if (event.getRedir() == 0) {
                        if (StringUtils.isNotEmpty(event.getMsg())) {
                            ToastUtil.show(hostActivity, event.getMsg());
                        }
                    }
                }
            }
        }
    }

    /**
     * With delay, loadData runs 500 ms later through message 1; otherwise it runs at once.
     */
    protected void reloadData(boolean delay) {
        if (delay) {
            uiHandler.sendEmptyMessageDelayed(1, 500);
        } else {
            loadData();
        }
    }

    protected void loadData() {

    }

    protected boolean isInterceptingError() {
        return false;
    }

    protected void setupRefresh(PtrFrameLayout layout) {
        setupRefresh(layout, false);
    }

    /**
     * Does nothing without a live host. The header reports its moves to onCurrentPosition.
     */
    protected void setupRefresh(PtrFrameLayout layout, boolean autoRefresh) {
        if (isActive()) {
            refreshLayout = layout;

            DyCommonHeader header = new DyCommonHeader(hostActivity) {
                @Override
                protected void currentPosition(int currentPosition) {
                    BaseFragment.this.onCurrentPosition(currentPosition);
                }
            };
            refreshLayout.setHeaderView(header);
            refreshLayout.addPtrUIHandler(header);

            refreshLayout.setPtrHandler(new PtrRefreshHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Needs pullEnabled and a content scroll of exactly 0. Unlike the activity
                    // version, a refresh does no paging reset.
                    return pullEnabled
                            &&
                            content.getScrollY() == 0
                            &&
                            PtrRefreshHandler.canDoRefresh(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    reloadData(true);
                }
            });

            refreshLayout.disableWhenHorizontalMove(true);
            refreshLayout.setKeepHeaderWhenRefresh(true);

            if (autoRefresh) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Hook that receives each position the refresh header reports while it moves.
     */
    protected void onCurrentPosition(int currentPosition) {

    }

    protected void setupStatusView(final MultipleStatusView statusView) {
        setupStatusView(statusView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default retry shows the loading view and reloads.
                statusView.showLoading();
                loadData();
            }
        });
    }

    protected void setupStatusView(MultipleStatusView statusView, View.OnClickListener clickListener) {
        this.statusView = statusView;
        this.statusView.setOnRetryClickListener(clickListener);
    }

    protected void onInit() {
    }

    protected void onInitData() {
    }

    /**
     * Skipped without a live host. The first call only creates the dialog; later calls show it
     * again when it is hidden.
     */
    protected void showProgress() {
        if (isActive()) {
            if (progressDialog == null) {
                progressDialog = ToastUtil.createLoadingDialog(hostActivity);
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }
    }

    protected void onPrepare() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // For example, a fragment resumed while hidden tracks nothing, and is tracked here once
        // shown.
        if (!hidden) {
            AnalyticsTracker.trackPageView(getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        if (!isHidden()) {
            AnalyticsTracker.trackPageView(getClass().getSimpleName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        resumed = false;
    }

    protected void stopLoading() {
        stopLoading(false);
    }

    /**
     * keepInfo true leaves an error page in place; a running refresh completes 200 ms later
     * through message 0.
     */
    protected void stopLoading(boolean keepInfo) {
        loadCancelled = false;

        ToastUtil.dismissDialog(progressDialog);

        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            if (uiHandler == null) {
                refreshLayout.refreshComplete();
            } else {
                uiHandler.sendEmptyMessageDelayed(0, 200);
            }
        }

        if (!keepInfo) {
            if (statusView != null) {
                statusView.showContent();
            }
        }
    }

    protected void stopLoadingKeepInfo() {
        stopLoading(true);
    }

    protected boolean isVisibleToUser() {
        // Both conditions must hold: not hidden and between onResume and onPause.
        return !isHidden() && resumed;
    }

    protected boolean isActive() {
        // False before onAttach, while the host is finishing, or once the fragment is detached.
        return hostActivity != null && !hostActivity.isFinishing() && !isDetached();
    }

}
