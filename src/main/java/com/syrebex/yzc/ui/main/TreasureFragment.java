/*
 * Shows the account page: the avatar, a masked phone number, a fixed grid of four quick links and
 * a horizontal row of recommended products. loadData sends two independent requests. Their
 * responses arrive in the AccountInfo and ProductRecommend subscribers, and each one fills its own
 * part of the screen. Only the account response calls onPrepare and ends the loading state. The
 * invite link and the share handler share shareImageUrl, which must be set before a share event of
 * type 6 can do anything.
 */
package com.syrebex.yzc.ui.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.FasterAdapter2;
import com.syrebex.yzc.adapter.list.ProductRecommendAdapter;
import com.syrebex.yzc.databinding.FragmentTreasureBinding;
import com.syrebex.yzc.eventbus.SavePortraitResponse;
import com.syrebex.yzc.eventbus.ShareEvent;
import com.syrebex.yzc.http.GenericCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.AccountInfo;
import com.syrebex.yzc.model.AppInit;
import com.syrebex.yzc.model.Faster;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.model.ProductRecommend;
import com.syrebex.yzc.ui.base.BaseFragment;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.ShareHelper;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.DyPopup.SharePopupWindow;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreasureFragment extends BaseFragment implements View.OnClickListener {

    private FragmentTreasureBinding binding;
    /**
     * Set only by handleAccountInfo; onPrepare reads it without a null check.
     */
    private AccountInfo accountInfo;

    /**
     * Filled when the invite item is tapped, just before the share popup opens; handleShareEvent
     * reads it.
     */
    private String shareImageUrl;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShareEvent(ShareEvent event) {
        // Type 6 matches the SharePopupWindow opened by the invite item. The event is ignored when
        // no image URL has been set or no target app is given.
        if (event.getType() == 6
                && StringUtils.isNotEmpty(shareImageUrl)
                && event.getApp() != null) {
            ShareHelper.shareImage(hostActivity, shareImageUrl, event.getApp().getShareKey());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountInfo(AccountInfo response) {
        accountInfo = response;
        onPrepare();
        stopLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductRecommend(ProductRecommend response) {
        bindProducts(response.getProductList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSavePortrait(SavePortraitResponse response) {
        // Updates the avatar only when the code is 1 and the URL is non-empty; otherwise the
        // current image stays.
        if (response.getCode() == 1 && !StringUtils.isEmpty(response.getPortraitUrl())) {
            Glide.with(hostActivity).load(response.getPortraitUrl()).placeholder(R.drawable.icon_avatar)
                    .dontAnimate().into(binding.avatarView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_treasure, container, false);

        onInit();
        onInitData();

        binding.statusView.showLoading();
        loadData();

        return binding.getRoot();
    }

    @Override
    protected void onInit() {

        setupRefresh(binding.pcflContent);

        setupStatusView(binding.statusView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.statusView.showLoading();
                loadData();
            }
        });

        binding.fasterList.setLayoutManager(new GridLayoutManager(hostActivity, 4));
        // Starts with an empty adapter so the grid exists before the account data arrives;
        // onPrepare later replaces it.
        binding.fasterList.setAdapter(new FasterAdapter2(hostActivity, new ArrayList<Faster>()));

        binding.recommendList.setLayoutManager(new WrapContentLinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void onInitData() {

        binding.serviceIcon.setOnClickListener(this);
        binding.settingsIcon.setOnClickListener(this);
        binding.visibleGroup.setOnClickListener(this);
        binding.appointmentItem.setOnClickListener(this);
        binding.collectionItem.setOnClickListener(this);
        binding.messageItem.setOnClickListener(this);
    }

    /**
     * Builds the four quick-link items each time it is called. Three of them open a link URL. The
     * invite item uses a click listener that reads the cached app config and opens the share popup
     * only when a share image URL is present.
     */
    private List<Faster> buildFasterItems() {
        List<Faster> list = new ArrayList<>();

        Faster faster = new Faster();
        faster.setTitle("关于我们");
        faster.setImageResource(R.drawable.faster_gywm);
        faster.setLinkUrl(UrlConfig.aboutUsUrl);
        list.add(faster);

        Faster faster2 = new Faster();
        faster2.setTitle("联系我们");
        faster2.setImageResource(R.drawable.faster_lxwm);
        faster2.setLinkUrl("yzc://jp/contact");
        list.add(faster2);

        Faster faster3 = new Faster();
        faster3.setTitle("邀请好友");
        faster3.setImageResource(R.drawable.faster_yqhy);
        faster3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInit appInit = SharedPrefsHelper.getAppInit(hostActivity);
                if (appInit != null && StringUtils.isNotEmpty(appInit.getShareFriendImgUrl())) {
                    shareImageUrl = appInit.getShareFriendImgUrl();
                    new SharePopupWindow(hostActivity, 6).showPopupWindow();
                }
            }
        });
        list.add(faster3);

        Faster faster4 = new Faster();
        faster4.setTitle("意见反馈");
        faster4.setImageResource(R.drawable.faster_yjfk);
        faster4.setLinkUrl("yzc://jp/suggest");
        list.add(faster4);

        return list;
    }

    @Override
    protected void onPrepare() {

        // Loads the portrait URL with the default avatar as placeholder; an empty URL shows the
        // default avatar with centre crop.
        if (!StringUtils.isEmpty(accountInfo.getPortraitUrl())) {
            Glide.with(hostActivity).load(accountInfo.getPortraitUrl()).placeholder(R.drawable.icon_avatar)
                    .dontAnimate().into(binding.avatarView);
        } else {
            binding.avatarView.setImageResource(R.drawable.icon_avatar);
            binding.avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        binding.accountName.setText(StringUtils.maskPhoneNumber(accountInfo.getMobile()));

        // A new adapter is created on every call, so a refresh replaces the grid instead of adding
        // to it.
        binding.fasterList.setAdapter(new FasterAdapter2(hostActivity, buildFasterItems()));

        binding.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openProfileSetting(hostActivity, null);
            }
        });
    }

    private void bindProducts(List<Product> responseProducts) {
        // A null or empty list hides the whole recommendation section; otherwise a new adapter
        // replaces the previous one.
        if (StringUtils.isListNotEmpty(responseProducts)) {
            binding.recommendLayout.setVisibility(View.VISIBLE);

            binding.recommendList.setAdapter(new ProductRecommendAdapter(hostActivity, responseProducts));
        } else {
            binding.recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.serviceIcon.getId()) {
            ActivityNavigator.dialDefaultNumber(hostActivity);
        } else if (v.getId() == binding.settingsIcon.getId()) {
            ActivityNavigator.openAccountSetting(hostActivity);
        }
        else if (v.getId() == binding.visibleGroup.getId()) {
            ActivityNavigator.openOrderList(hostActivity);
        } else if (v.getId() == binding.appointmentItem.getId()) {
            ActivityNavigator.openAppointList(hostActivity);
        } else if (v.getId() == binding.collectionItem.getId()) {
            ActivityNavigator.openCollectionList(hostActivity);
        } else if (v.getId() == binding.messageItem.getId()) {
            ActivityNavigator.openMessageList(hostActivity);
        }
    }

    @Override
    protected void loadData() {
        // The two requests are independent and can finish in either order. Only the account
        // response ends the loading state.
        HttpHelper.postRequest(hostActivity, UrlConfig.getCenterIndexUrl(), new GenericCallback<>(AccountInfo.class));
        HttpHelper.postRequest(hostActivity, UrlConfig.getProductRecommendUrl(), new GenericCallback<>(ProductRecommend.class));
    }

}
