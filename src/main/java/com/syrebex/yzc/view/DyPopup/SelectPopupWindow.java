/*
 * Shows a non-scrolling list of single-choice options chosen by type: TYPE_AVATAR offers the
 * camera and album entries, and TYPE_SEX offers the two sex entries. bindEvent picks the option
 * array, fixes the list in place, and hands the popup itself, the type and the options to
 * SingleSelectAdapter. It relies on getPopupView having assigned binding before bindEvent runs,
 * and does nothing otherwise.
 */
package com.syrebex.yzc.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.SingleSelectAdapter;
import com.syrebex.yzc.databinding.PopSingleSelectBinding;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;

public class SelectPopupWindow extends BasePopupWindow {

    /**
     * Type codes select the option array in bindEvent and are also passed on to the adapter.
     */
    public static final int TYPE_AVATAR = 0;
    public static final int TYPE_SEX = 1;
    public static final int TYPE_NICK = 2;

    private static final String[] ARRAY_AVATAR = {"拍照","相册"};
    private static final String[] ARRAY_SEX = {"男","女"};

    private PopSingleSelectBinding binding;

    private int type;
    private String[] contents;

    public SelectPopupWindow(Activity context,int type){
        super(context,true,true,true,true);
        this.type = type;
        bindEvent();
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }


    @Override
    public Animation getExitAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return binding.dismissView;
    }

    @Override
    public View getPopupView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),R.layout.pop_single_select,null,false);
        return binding.getRoot();
    }

    @Override
    public View getAnimaView() {
            return binding.contentLayout;
    }

    private void bindEvent(){
        if(binding!=null) {
            switch (type){
                case TYPE_AVATAR:
                    contents = ARRAY_AVATAR;
                    break;
                case TYPE_SEX:
                    contents = ARRAY_SEX;
                    break;
                // TYPE_NICK and any other value leave contents null, and the adapter then receives
                // null.
                default:
                    break;
            }

            WrapContentLinearLayoutManager layoutManager =
                    new WrapContentLinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            binding.recyclerView.setLayoutManager(layoutManager);

            SingleSelectAdapter adapter = new SingleSelectAdapter(this,mContext,type,contents);
            binding.recyclerView.setAdapter(adapter);
        }
    }

}
