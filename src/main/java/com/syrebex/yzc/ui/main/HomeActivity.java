/*
 * Hosts four tab fragments (recommend, products, discovery, treasure) in one content frame and
 * switches between them through showFragment. showFragment hides whatever is visible, then shows
 * or adds the target, keeping the BottomNavigation selection flags in step. currentIndex records
 * the shown tab, with -1 meaning none. It is saved under "index" and restored by finding the
 * fragments again by tag. Tab 3 requires login: showFragment opens login with request code 100,
 * and a successful result rebuilds the treasure fragment and selects it. EventBus handlers on the
 * main thread drive tab changes, login updates, version popups, downloads, masks, dialogs and push
 * messages.
 */
package com.syrebex.yzc.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.syrebex.yzc.R;
import com.syrebex.yzc.action.AppActions;
import com.syrebex.yzc.action.AppStateManager;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.databinding.ActivityHomeBinding;
import com.syrebex.yzc.eventbus.ApkDownloadFinishedEvent;
import com.syrebex.yzc.eventbus.ChangeFragEvent;
import com.syrebex.yzc.eventbus.ChangeProductsEvent;
import com.syrebex.yzc.eventbus.CommonDownloadFinishedEvent;
import com.syrebex.yzc.eventbus.VersionCheckFinishedEvent;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.http.VersionCheckCallback;
import com.syrebex.yzc.model.AppInit;
import com.syrebex.yzc.model.BottomNavigation;
import com.syrebex.yzc.model.DialogModel;
import com.syrebex.yzc.model.DyVersion;
import com.syrebex.yzc.model.Mask;
import com.syrebex.yzc.model.UserInfo;
import com.syrebex.yzc.ui.base.BaseFragmentActivity;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.FileUtils;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.DyPopup.DialogPopupWindow;
import com.syrebex.yzc.view.DyPopup.NewVersionPopupWindow;
import com.syrebex.yzc.view.MaskView;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseFragmentActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCommonDownloadFinished(CommonDownloadFinishedEvent event) {
        // Acts only while the inherited resumed flag is set; a download that finishes while the
        // activity is in the background gets no toast and no viewer.
        if(resumed) {
            ToastUtil.dismissDialog(progressDialog);
            // An empty URL counts as a failed download. Otherwise the file is handed to any app
            // that can open it, and when no such app exists a toast is shown instead of the
            // exception escaping.
            if (StringUtils.isEmpty(event.getUrl()))
                ToastUtil.show(this, "加载失败，请重试");
            else {
                try {
                    startActivity(FileUtils.getOpenFileIntent(event.getUrl()));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.show(this, "请安装可以浏览此文件的应用");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A grant for code 1004 with a non-empty avatar
        // URL downloads that file. Any other grant resumes the new-version popup's download, if a
        // popup exists. A denial closes the popup and passes the code to AppUtils.
        if (grantResults.length > 0) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                if (requestCode == 1004 && !StringUtils.isEmpty(AppConfig.avatarUrl)) {
                    showLoading();
                    try{
                        // The saved file is named after realName when it is set, otherwise after
                        // the name derived from the URL. Any exception is only printed.
                        AppUtils.downloadToDefaultDir(this, AppConfig.avatarUrl,
                                StringUtils.isEmpty(AppConfig.realName) ?
                                        AppUtils.fileNameFromUrl(AppConfig.avatarUrl) : AppConfig.realName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    if(newVersionPopup != null)
                        newVersionPopup.startDownload();
                }
            }else{
                if(newVersionPopup != null)
                    newVersionPopup.dismiss();
                AppUtils.onPermissionResult(this, requestCode);
            }
        }
    }

    /**
     * The popup returned by the last version check. It stays null until handleDyVersion runs, and
     * permission results, download completion and the back key all reach it through this field.
     */
    private NewVersionPopupWindow newVersionPopup;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyVersion(DyVersion version) {
        // A DyVersion whose isCheckActive() is true is ignored here, and the previous popup
        // reference is kept.
        if(!version.isCheckActive())
            newVersionPopup = AppActions.getInstance().checkVersion(this, version);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVersionCheckFinished(VersionCheckFinishedEvent event) {
    }

    private MaskView maskView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMask(Mask bean) {
        // Masks with an id of 0 or below are not shown. Each positive id builds a new MaskView and
        // replaces the stored reference.
        if(bean.getId() > 0) {
            maskView = new MaskView(this, R.style.VersionDialog, bean);
            maskView.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMiPushMessage(MiPushMessage message) {
        // Push messages that arrive while not resumed are dropped here. A message delivered
        // through the launch intent is handled in checkPendingActions instead.
        if(resumed)
            AppUtils.handlePushMessage(this, message);
    }

    private FragmentManager fragmentManager;
    private ActivityHomeBinding binding;
    private BottomNavigation bottomNavigation;
    /**
     * Indexed by tab position 0 to 3. The same tags are used to add the fragments and to find them
     * after recreation, so their order must match the cases in showFragment.
     */
    private final String[] fragmentTags = new String[] {"fragRecommend", "fragProducts", "fragDiscovery", "fragTreasure"};
    private ProductsFragment productsFragment;
    private RecommendFragment recommendFragment;
    private DiscoveryFragment discoveryFragment;
    private TreasureFragment treasureFragment;

    /**
     * Read only when the products fragment is created, where its mainId and subId become the
     * fragment's arguments. An already created fragment is not given these arguments.
     */
    private ChangeProductsEvent pendingProductsEvent;

    /**
     * Starts at -1 so the first selectTab, including the one after restoring state, is never
     * skipped as a repeat of the current tab.
     */
    private int currentIndex = -1;
    //登录之后是否需要刷新寻宝页面
    private boolean refreshTreasureOnResume = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeFrag(ChangeFragEvent event) {
        // An explicit tab change cancels any pending treasure refresh. A request for the tab
        // already shown is ignored, along with its login flag.
        refreshTreasureOnResume = false;
        if(currentIndex != event.getFragIndex()) {
            showFragment(event.getFragIndex(), event.getBundle());
            if(event.isLoginNow())
                ActivityNavigator.openLogin(this, 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeProducts(ChangeProductsEvent event) {
        // The event is stored before the switch so showFragment can turn it into arguments if the
        // fragment is created now. When tab 1 is already current, selectTab returns without doing
        // anything.
        pendingProductsEvent = event;
        selectTab(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserInfo(UserInfo bean) {
        // Changed user info drops the treasure fragment so a fresh one is built on the next visit.
        // If it was on screen, checkPendingActions reselects tab 3 on the next resume.
        if(currentIndex == 3)
            refreshTreasureOnResume = true;
        removeTreasureFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownloadFinished(ApkDownloadFinishedEvent event) {
        // The popup's progress is finished only while the popup is visible, but installation is
        // attempted for every finished download.
        if(newVersionPopup != null && newVersionPopup.isShowing())
            newVersionPopup.finishDownload();
        AppActions.getInstance().installApk(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialog(DialogModel model) {
        // Dialog events that arrive while the activity is not resumed are dropped.
        if(resumed)
            new DialogPopupWindow(this, model).showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductsCondition(AppInit appInit) {
        // Applies a freshly delivered AppInit through the same path as the cached copy at startup.
        applyAppInit(appInit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns to tab 0 only while the treasure tab is current, and codes 2,
        // 13 and 14 are exempt. For example, login code 100 cancelled while currentIndex is 3 goes
        // to tab 0.
        if(resultCode == RESULT_CANCELED){
            if(requestCode != 2
                    && requestCode != 14
                    && requestCode != 13 && currentIndex == 3) {
                selectTab(0);
            }
        }else if(resultCode == RESULT_OK){
            // removeTreasureFragment resets currentIndex to -1, so the following selectTab(3) is
            // not skipped and a new treasure fragment is created.
            if(requestCode == 100) {//登录成功
                removeTreasureFragment();
                selectTab(3);
            }else if(requestCode == 13) {//反馈成功
                // A successful feedback result shows a single-button dialog that closes itself
                // from its OK listener.
                final DialogPopupWindow dialog = new DialogPopupWindow(this, "感谢您的意见反馈与支持！", false, "", "关闭");
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.showPopupWindow();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hardware acceleration is turned on for every API level except ICE_CREAM_SANDWICH_MR1
        // (API 15).
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Keeps the "app_version" pref equal to UrlConfig.appVersionCode, writing only when it
        // differs.
        String appVersion = SharedPrefsHelper.getString(this, "app_version");
        if(StringUtils.isEmpty(appVersion) || !appVersion.equals(UrlConfig.appVersionCode))
            SharedPrefsHelper.putString(this, "app_version", UrlConfig.appVersionCode);

        // The binding and the navigation model must exist before any selectTab, because
        // showFragment writes selection flags into bottomNavigation.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        bottomNavigation = new BottomNavigation();
        binding.setNavigation(bottomNavigation);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragments. Looking them up by
        // tag lets showFragment hide and show them instead of adding duplicates. currentIndex is
        // still -1 here, so the saved tab is shown.
        if(savedInstanceState != null) {
            int index = savedInstanceState.getInt("index");
            recommendFragment = (RecommendFragment) fragmentManager.findFragmentByTag(fragmentTags[0]);
            productsFragment = (ProductsFragment) fragmentManager.findFragmentByTag(fragmentTags[1]);
            discoveryFragment = (DiscoveryFragment) fragmentManager.findFragmentByTag(fragmentTags[2]);
            treasureFragment = (TreasureFragment) fragmentManager.findFragmentByTag(fragmentTags[3]);
            savedInstanceState.remove("index");
            selectTab(index);
        }else
            selectTab(0);

        // The cached AppInit is applied first, then the version is checked. A missing cache
        // makes applyAppInit fetch it instead.
        applyAppInit(SharedPrefsHelper.getAppInit(this));
        // Runs after the tab is selected and AppInit is applied. It only posts the version check.
        initData();
    }

    public void initData() {
        requestVersionCheck();
    }

    /**
     * Only non-empty URLs overwrite the UrlConfig values, so missing fields keep their current
     * URLs. The encryption flag is applied only on JELLY_BEAN_MR2 (API 18) and later.
     */
    private void applyAppInit(AppInit appInit) {
        if(appInit != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                AppUtils.setIsEncrypt(appInit.getIsEncrypt());
            if(StringUtils.isNotEmpty(appInit.getAboutUsUrl()))
                UrlConfig.aboutUsUrl = appInit.getAboutUsUrl();
            if(StringUtils.isNotEmpty(appInit.getPdfUrl()))
                UrlConfig.pdfViewerUrl = appInit.getPdfUrl();
            if(StringUtils.isNotEmpty(appInit.getDiscoverHomeUrl()))
                UrlConfig.discoverHomeUrl = appInit.getDiscoverHomeUrl();
        }else
            AppUtils.fetchAppInit(this);
    }

    private void requestVersionCheck() {
        // The outcome is handled by VersionCheckCallback, not by this method; nothing is returned
        // here.
        HttpHelper.postRequest(this, UrlConfig.getVersionUrl(), new VersionCheckCallback(false));
    }

    /**
     * Click handler for the four bottom items. Any other view id does nothing.
     */
    public void changeBottom(View v) {
        switch (v.getId()) {
            case R.id.id_rl_a:
                selectTab(0);
                break;
            case R.id.id_rl_b:
                selectTab(1);
                break;
            case R.id.id_rl_c:
                selectTab(2);
                break;
            case R.id.id_rl_d:
                selectTab(3);
                break;
        }
    }

    private void selectTab(int index) {
        showFragment(index, null);
    }

    /**
     * Blocks re-entry while a switch is running. It is reset on every path that returns after it
     * has been set.
     */
    private boolean switchingFragment = false;

    private void showFragment(int index, Bundle bundle) {
        // Returns early for the current tab, during another switch, or while AppStateManager
        // reports a blocked state.
        if(currentIndex == index || switchingFragment || AppStateManager.getInstance().isBlocked())
            return;
        switchingFragment = true;
        // A logged-out user asking for tab 3 gets the login screen with request code 100 instead.
        // currentIndex stays unchanged, and onActivityResult selects tab 3 on success.
        if(index == 3) {
            if(!AppUtils.isLoggedIn(this)) {
                switchingFragment = false;
                ActivityNavigator.openLogin(this, 100);
                return;
            }
        }
        currentIndex = index;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // hideAllFragments clears the flag of each visible tab, and the case below then sets the
        // flag of the new one.
        hideAllFragments(transaction);
        switch (index) {
            case 0:
                bottomNavigation.setIsRecommendSelected(true);
                if(recommendFragment == null)
                    recommendFragment = new RecommendFragment();
                if(recommendFragment.isAdded()){
                    transaction.show(recommendFragment);
                }else{
                    transaction.add(R.id.id_fl_content, recommendFragment, fragmentTags[0]);
                }
                break;
            case 1:
                bottomNavigation.setIsProductsSelected(true);
                if(productsFragment == null) {
                    productsFragment = new ProductsFragment();
                    // The stored event is applied only when the fragment is created here, and it
                    // is kept after use.
                    if(pendingProductsEvent != null) {
                        Bundle args = new Bundle();
                        args.putInt("mainId", pendingProductsEvent.getMainId());
                        args.putInt("subId", pendingProductsEvent.getSubId());
                        productsFragment.setArguments(args);
                    }
                }
                if(productsFragment.isAdded()){
                    transaction.show(productsFragment);
                }else{
                    transaction.add(R.id.id_fl_content, productsFragment, fragmentTags[1]);
                }
                break;
            case 2:
                bottomNavigation.setIsDiscoverySelected(true);
                if(discoveryFragment == null) {
                    discoveryFragment = new DiscoveryFragment();
                    // The bundle reaches only a newly created discovery fragment. It is ignored
                    // for other tabs and for an existing discovery fragment.
                    if(bundle != null)
                        discoveryFragment.setArguments(bundle);
                }
                if(discoveryFragment.isAdded()){
                    transaction.show(discoveryFragment);
                }else{
                    transaction.add(R.id.id_fl_content, discoveryFragment, fragmentTags[2]);
                }
                break;
            case 3:
                bottomNavigation.setIsTreasureSelected(true);
                if(treasureFragment == null)
                    treasureFragment = new TreasureFragment();
                if(treasureFragment.isAdded()){
                    transaction.show(treasureFragment);
                }else{
                    transaction.add(R.id.id_fl_content, treasureFragment, fragmentTags[3]);
                }
                break;
        }
        bottomNavigation.notifyChange();
        // Allowing state loss lets switches triggered by events or activity results run after
        // onSaveInstanceState without throwing, at the cost that such a switch can be missing
        // after restore.
        transaction.commitAllowingStateLoss();
        switchingFragment = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to reselect the same tab after recreation.
        outState.putInt("index", currentIndex);
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        // Only fragments that are currently visible are hidden, and only their selection flags are
        // cleared.
        if (recommendFragment != null && !recommendFragment.isHidden()) {
            bottomNavigation.setIsRecommendSelected(false);
            transaction.hide(recommendFragment);
        }
        if (productsFragment != null && !productsFragment.isHidden()) {
            bottomNavigation.setIsProductsSelected(false);
            transaction.hide(productsFragment);
        }
        if (discoveryFragment != null && !discoveryFragment.isHidden()) {
            bottomNavigation.setIsDiscoverySelected(false);
            transaction.hide(discoveryFragment);
        }
        if(treasureFragment != null && !treasureFragment.isHidden()){
            bottomNavigation.setIsTreasureSelected(false);
            transaction.hide(treasureFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPendingActions();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets the next onResume find push extras delivered to the running
        // activity.
        setIntent(intent);
    }

    private void checkPendingActions() {
        // The push extra is removed before handling so later resumes do not repeat it. When
        // handlePushMessage returns true, the remaining checks are skipped for this resume.
        if(getIntent().hasExtra("message")) {
            MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("message");
            getIntent().removeExtra("message");
            if(AppUtils.handlePushMessage(this, message))
                return;
        }
        // The treasure tab shown to a logged-out user falls back to tab 0. A login prompt follows
        // unless AppConfig.skipLoginPrompt is set.
        if((currentIndex == 3) && !AppUtils.isLoggedIn(this)) {
            selectTab(0);
            if(!AppConfig.skipLoginPrompt)
                ActivityNavigator.openLogin(this, 100);
        }

        AppUtils.setPendingFlag(false);
        // Set by handleUserInfo while tab 3 was shown. Because currentIndex was reset to -1,
        // selectTab(3) builds the tab again.
        if(refreshTreasureOnResume){
            refreshTreasureOnResume = false;
            selectTab(3);
        }
    }

    public void clickBack(View v) {
    }

    /**
     * Time of the back press that showed the exit toast; zero before any press.
     */
    private long lastBackPressTime = 0;
    @Override
    public void onBackPressed() {
        // While the version popup is showing, back does nothing here. Otherwise, a press at 10000
        // ms shows the toast, and a second press at 11500 ms (1500 ≤ 2000) kills the app; a second
        // press at 12500 ms would show the toast again.
        if(newVersionPopup == null || !newVersionPopup.isShowing()) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show(this, "再按一次退出程序", Toast.LENGTH_SHORT, false);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ToastUtil.cancel();
                AppUtils.killApp();
            }
        }
    }

    private void removeTreasureFragment() {
        if(fragmentManager != null && treasureFragment != null) {
            // Resetting the index means the next selectTab is never treated as the current tab,
            // even when the treasure tab was not the one shown.
            currentIndex = -1;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(treasureFragment);
            transaction.commitAllowingStateLoss();
            treasureFragment = null;
            if(bottomNavigation != null)
                bottomNavigation.setIsTreasureSelected(false);
        }
    }

    /**
     * Unlike removeTreasureFragment, this leaves currentIndex and the navigation flags unchanged.
     */
    public void removeProductsFragment() {
        if(fragmentManager != null && productsFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(productsFragment);
            transaction.commitAllowingStateLoss();
            productsFragment = null;
        }
    }
}
