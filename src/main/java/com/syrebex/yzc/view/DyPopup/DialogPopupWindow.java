/*
 * Builds a general confirm dialog from pop_dialog with content text, an optional left (cancel)
 * button and a right (OK) button. The string-based constructors pass down a chain that fills in
 * defaults and ends in one full constructor. The DialogModel constructor takes title, texts,
 * button links and an analytics event name from the model. Each dismiss through this class's
 * dismiss() sends a close event. Link buttons skip that close event and send their own left or
 * right click event instead.
 */
package com.syrebex.yzc.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.DialogBinding;
import com.syrebex.yzc.model.DialogModel;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AnalyticsTracker;
import com.syrebex.yzc.util.StringUtils;

/*通用dialog*/
public class DialogPopupWindow extends BasePopupWindow {

    /**
     * Public default button labels, also used as fallbacks when a caller or model gives no text.
     */
    public static final String BTN_CANCEL="取消";
    public static final String BTN_OK="确定";
    public static final String BTN_KF="联系客服";
    public static final  String BTN_KNOWN="我知道了";

    /**
     * Action values sent to AnalyticsTracker with the model's event name; they are sent only when
     * a DialogModel with a non-empty event name is present.
     */
    private static final String ACTION_CLICK_LEFT="click_left";
    private static final String ACTION_CLICK_RIGHT="click_right";
    private static final String ACTION_CLICK_CLOSE="click_close";

    private DialogBinding binding;

    private String content;//内容
    private String leftBtn;//取消按钮
    private String rightBtn;//确定按钮
    /**
     * Stays null for every string-based constructor, which turns off all click tracking for those
     * dialogs.
     */
    private DialogModel dialogModel;//dialog实体
    private boolean isCancelShow;// 是否展示取消按钮
    private boolean isAnima;// 是否展示动画
    /**
     * @param context
     * @param content 提示内容
     */
    public DialogPopupWindow(Activity context,String content) {
        // Shortest form: cancel shown, animation, mask, outside-tap and back-key dismissal all on,
        // with the default "取消"/"确定" labels.
        this(context,content, true, BTN_CANCEL,BTN_OK);
    }

    /**
     * @param context
     * @param content  提示内容
     * @param cancelText 取消按钮文字，为空时不显示取消按钮
     * @param okText 确定按钮文字
     */
    public DialogPopupWindow(Activity context,String content, String cancelText, String okText) {
        // Whether cancel shows depends on the label: a null or empty cancelText hides the left
        // button, and "取消" shows it.
        this(context,content, StringUtils.isNotEmpty(cancelText), cancelText,okText);
    }

    /**
     * @param context
     * @param content  提示内容
     * @param isCancelShow 是否显示取消按钮  true显示
     * @param cancelText 取消按钮文字
     * @param okText 确定按钮文字
     */
    public DialogPopupWindow(Activity context,String content, boolean isCancelShow, String cancelText, String okText) {
        // Keeps animation on; the remaining flags default to true further down the chain.
        this(context,content,isCancelShow,true,cancelText,okText);
    }

    /**
     * @param context
     * @param content  提示内容
     * @param isCancelShow 是否显示取消按钮  true显示
     * @param isAnima 是否显示动画  true显示
     */
    public DialogPopupWindow(Activity context,String content, boolean isCancelShow, boolean isAnima) {
        // Uses the default labels but lets the caller choose whether the button and the animation
        // appear.
        this(context,content,isCancelShow,isAnima,BTN_CANCEL,BTN_OK);
    }
    /**
     * @param context
     * @param content  提示内容
     * @param isCancelShow 是否显示取消按钮  true显示
     * @param isAnima 是否显示动画  true显示
     * @param cancelText 取消按钮文字
     * @param okText 确定按钮文字
     */
    public DialogPopupWindow(Activity context,String content, boolean isCancelShow,boolean isAnima, String cancelText, String okText) {
        this(context,content,isCancelShow,isAnima,cancelText,okText,true);
    }
    /**
     * @param context
     * @param content  提示内容
     * @param isCancelShow 是否显示取消按钮  true显示
     * @param isAnima 是否显示动画  true显示
     * @param cancelText 取消按钮文字
     * @param okText 确定按钮文字
     * @param showMask 是否显示蒙层  true显示
     */
    public DialogPopupWindow(Activity context,String content, boolean isCancelShow,boolean isAnima, String cancelText, String okText,boolean showMask) {
        // backTouchable defaults to true.
        this(context,content,isCancelShow,isAnima,cancelText,okText,showMask,true);
    }

    /**
     * @param context
     * @param content  提示内容
     * @param isCancelShow 是否显示取消按钮  true显示
     * @param isAnima 是否显示动画  true显示
     * @param cancelText 取消按钮文字
     * @param okText 确定按钮文字
     * @param showMask 是否显示蒙层  true显示
     * @param backTouchable 点击蒙层是否触发关闭事件
     */
    public DialogPopupWindow(Activity context,String content, boolean isCancelShow,boolean isAnima, String cancelText, String okText,boolean showMask,boolean backTouchable) {
        // cancelTouchable defaults to true.
        this(context,content,isCancelShow,isAnima,cancelText,okText,showMask,backTouchable,true);
    }

    /**
     * @param context
     * @param content  提示内容
     * @param isCancelShow 是否显示取消按钮  true显示
     * @param isAnima 是否显示动画  true显示
     * @param cancelText 取消按钮文字
     * @param okText 确定按钮文字
     * @param showMask 是否显示蒙层  true显示
     * @param backTouchable 点击蒙层是否触发关闭事件
     * @param cancelTouchable 点击返回键是否触发关闭事件
     */
    public DialogPopupWindow(Activity context,String content, boolean isCancelShow,boolean isAnima, String cancelText, String okText,boolean showMask,boolean backTouchable,boolean cancelTouchable) {
        // The constant true in third position is passed to the base class for every string-built
        // dialog.
        super(context,showMask,backTouchable,true,cancelTouchable);
        this.content = content;
        this.leftBtn = cancelText;
        this.rightBtn = okText;
        this.isCancelShow = isCancelShow;
        this.isAnima = isAnima;
        // Must run after the fields above are set, because it copies content and labels into the
        // views and chooses the left button's visibility from isCancelShow.
        initView();
    }


    /**
     * @param context
     * @param dialogModel 弹出框实体
     */
    public DialogPopupWindow(Activity context,DialogModel dialogModel) {
        // Uses the base class's shorter constructor, so mask and touch behaviour come from its
        // defaults, not from the flags of the chain above.
        super(context,true,true);
        this.dialogModel=dialogModel;
        if (StringUtils.isNotEmpty(dialogModel.getTitle())){
            // Writes to binding directly, so the title is set before initView and needs no stored
            // field.
            setTitle(dialogModel.getTitle());
        }
        this.content = dialogModel.getContent();
        // The left button appears only if the model gives left text. Example: btnLeftTxt "" gives
        // isCancelShow false and the button is hidden.
        this.isCancelShow = StringUtils.isNotEmpty(dialogModel.getBtnLeftTxt());
        this.leftBtn = dialogModel.getBtnLeftTxt();
        // An empty or missing right text falls back to "确定".
        this.rightBtn = StringUtils.isEmpty(dialogModel.getBtnRightTxt())?BTN_OK:dialogModel.getBtnRightTxt();
        this.isAnima = true;
        initView();
        // Registered after initView so it replaces the default dismiss listener that initView puts
        // on the same button.
        if (StringUtils.isNotEmpty(dialogModel.getBtnLeftUrlApp())){
            setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionStatistics(ACTION_CLICK_LEFT);
                    ActivityNavigator.openUrl(context,dialogModel.getBtnLeftUrlApp());
                    // Calls the base dismiss directly, skipping this class's override, so a link
                    // click records click_left but not also click_close.
                    DialogPopupWindow.super.dismiss();
                }
            });
        }
        if (StringUtils.isNotEmpty(dialogModel.getBtnRightUrlApp())){
            setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionStatistics(ACTION_CLICK_RIGHT);
                    ActivityNavigator.openUrl(context,dialogModel.getBtnRightUrlApp());
                    DialogPopupWindow.super.dismiss();
                }
            });
        }
    }

    /**
     * 点击埋点上报
     */
    private void actionStatistics(String action){
        // Does nothing for dialogs built without a model or whose model has an empty event name.
        if(dialogModel!=null && StringUtils.isNotEmpty(dialogModel.getEventName())){
            AnalyticsTracker.trackActivityEvent(mContext,dialogModel.getEventName(),action);
        }
    }

    @Override
    public void dismiss() {
        // Records click_close after closing. This covers the default left and right buttons,
        // because their listeners call this method.
        super.dismiss();
        actionStatistics(ACTION_CLICK_CLOSE);
    }

    @Override
    protected Animation getShowAnimation() {
        // When isAnima is false, null is returned and the dialog appears without a scale
        // animation.
        return isAnima?getDefaultScaleAnimation():null;
    }

    @Override
    public Animation getExitAnimation() {
        // No exit animation in either case, so the dialog always closes at once.
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return binding.viewOutside;
    }

    @Override
    public View getPopupView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_dialog, null, false);
        return binding.getRoot();
    }

    @Override
    public View getAnimaView() {
        return binding.layoutContent;
    }

    private void initView() {
        // The null check means nothing is filled in or wired if inflation has not happened by the
        // time the constructor calls this.
        if(binding != null){
            binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            binding.tvContent.setText(content);
            binding.btnLeft.setText(leftBtn);
            binding.btnRight.setText(rightBtn);
            // Both buttons only close the dialog by default; callers attach real actions with
            // setOkListener or setCancelListener.
            binding.btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogPopupWindow.this.dismiss();
                }
            });
            if (isCancelShow ){
                binding.btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogPopupWindow.this.dismiss();
                    }
                });
            }else{
                // A hidden left button gets no listener at all.
                binding.btnLeft.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the default dismiss handler, so the given listener must close the dialog itself if
     * that is wanted.
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        binding.btnRight.setOnClickListener(onClickListener);
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        binding.btnLeft.setOnClickListener(onClickListener);
    }

    /**
     * Changes only the stored field; the button label was already set in initView and is not set
     * again here.
     */
    public void setLeftBtn(String btn) {
        leftBtn = btn;
    }

    public void setContent(String s) {
        content = s;
        binding.tvContent.setText(content);
    }

    /**
     * Size is taken in sp units.
     */
    public void setContentSize(float size) {
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }


    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setTitleSize(float size) {
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }
    /**
     * Swaps the message for the nickname field. A null nickname leaves the field's current text
     * unchanged, and any non-null value, including "", replaces it.
     */
    public void showNickInput(String nickname) {
        binding.tvContent.setVisibility(View.GONE);
        if(nickname != null){
            binding.etNick.setText(nickname);
        }
        binding.etNick.setVisibility(View.VISIBLE);
    }
    /**
     * Gives callers the field so they can read what was typed, for example from an OK listener.
     */
    public EditText getNickInput() {
        return binding.etNick;
    }

}
