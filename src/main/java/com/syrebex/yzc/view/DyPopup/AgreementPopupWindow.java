/*
 * Builds the user-agreement popup from any registration agreements saved with the app-init data,
 * followed by a local privacy-policy page, and lets the caller attach handlers to its cancel and
 * agree buttons. getPopupView inflates the layout and stores the binding. initView then writes the
 * agreement text through that binding, so it depends on the inflation having already happened.
 * Tapping the outer view dismisses the popup, and no show animation or animated view is supplied.
 */
package com.syrebex.yzc.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.syrebex.yzc.R;
import com.syrebex.yzc.action.AppActions;
import com.syrebex.yzc.databinding.PopAgreementBinding;
import com.syrebex.yzc.model.Agreement;
import com.syrebex.yzc.model.AppInit;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户协议弹窗
 */
public class AgreementPopupWindow extends BasePopupWindow {
    private PopAgreementBinding binding;
    private String content;

    public AgreementPopupWindow(Activity context) {
        super(context, false, true, false, true);
        initView();
    }

    /**
     * Reads binding, which only getPopupView assigns, so getPopupView must have run before this
     * call.
     */
    private void initView() {
        List<Agreement> agreementList = new ArrayList<>();
        AppInit appInit = SharedPrefsHelper.getAppInit(mContext);
        // Stored agreements are optional: when the app-init data is missing or its list is empty,
        // only the privacy-policy entry below is shown.
        if (appInit != null && StringUtils.isListNotEmpty(appInit.getRegisterAgreementList())) {
            agreementList.addAll(appInit.getRegisterAgreementList());
        }

        // Always appended last, so the privacy policy follows every stored agreement.
        Agreement agreement = new Agreement();
        agreement.setName("用户隐私政策");
        agreement.setUrl1("file:///android_asset/private.html");
        agreementList.add(agreement);

        AppActions.getInstance().showAgreements(mContext, binding.tvContent, binding.tvContent, agreementList, "如您同意", "，请点击“同意”开始使用我们的产品和服务。");
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return binding.viewOutside;
    }

    @Override
    public View getPopupView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_agreement, null, false);
        return binding.getRoot();
    }

    @Override
    public View getAnimaView() {
        return null;
    }

    /**
     * Both setters use binding, so they only work after the popup view has been inflated.
     */
    public void setCancelClickListener(View.OnClickListener onClickListener) {
        binding.btnCancel.setOnClickListener(onClickListener);
    }

    public void setAgreeClickListener(View.OnClickListener onClickListener) {
        binding.btnAgree.setOnClickListener(onClickListener);
    }
}
