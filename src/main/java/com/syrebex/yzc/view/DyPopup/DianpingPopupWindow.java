/*
 * Displays a review text in a scrollable popup from pop_dianping with a close button. A double tap
 * on the copy area copies the text to the clipboard and shows a toast. No show animation and no
 * separate animated view are supplied to the base class.
 */
package com.syrebex.yzc.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.DianpingBinding;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.watcher.DoubleClickTouchListener;

/*点评*/
public class DianpingPopupWindow extends BasePopupWindow {

    private DianpingBinding binding;

    private String content;//内容

    public DianpingPopupWindow(Activity context,String content) {
        super(context);
        this.content = content;
        initView();
    }

    /**
     * Unlike the other popups, this does not check binding for null; it relies on getPopupView
     * having assigned it during super(context), or this line throws.
     */
    private void initView() {
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.tvContent.setText(content);
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DianpingPopupWindow.this.dismiss();
            }
        });
        // 双击复制点评内容
        binding.layoutCopy.setOnTouchListener(new DoubleClickTouchListener(new DoubleClickTouchListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // Copies the text passed to the constructor, held in the content field.
                StringUtils.copyToClipboard(mContext,content);
                ToastUtil.show(mContext,"复制成功");
            }
        }));
    }

    @Override
    protected Animation getShowAnimation() {
        // Null means the popup appears with no entry animation.
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return binding.viewOutside;
    }

    @Override
    public View getPopupView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_dianping, null, false);
        return binding.getRoot();
    }

    @Override
    public View getAnimaView() {
        // Returns null, so there is no content view for the base class to animate.
        return null;
    }
}
