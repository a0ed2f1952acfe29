/*
 * Builds a share sheet with a four-column grid of share targets, an optional title and a cancel
 * button. Four parallel arrays describe eight targets. bindEvent turns the entries that the type
 * selects into App objects carrying the share type string, platform code, share key and extra
 * params, then gives them to ShareAdapter together with the popup, the type and the mode. Each
 * constructor stores its optional values before calling bindEvent, because bindEvent copies them
 * onto every App. The grid's layout manager measures one item per row so the sheet is no taller
 * than its rows.
 */
package com.syrebex.yzc.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.ShareAdapter;
import com.syrebex.yzc.databinding.PopShareBinding;
import com.syrebex.yzc.model.App;
import com.syrebex.yzc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SharePopupWindow extends BasePopupWindow {

    /**
     * Layout types read by bindEvent: TYPE_SHARE lists all eight targets, TYPE_SHARE_SIMPLE the
     * first three, TYPE_SHARE_WX, TYPE_SHARE_FILE and TYPE_SHARE_IMAGE the first two, and
     * TYPE_SHARE_CHOSEN only the platform codes given by the caller.
     */
    public static final int TYPE_SHARE_SIMPLE = 2;
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_SHARE_WX = 3;
    public static final int TYPE_SHARE_CHOSEN = 5;
    public static final int TYPE_SHARE_FILE = 6;
    public static final int TYPE_SHARE_IMAGE = 7;

    public static final String TYPE_SHARE_NEWBIE = "1";
    public static final String TYPE_SHARE_DETAIL = "1";
    public static final String TYPE_SHARE_MORE = "3";

    public static final int PLATFORM_WECHAT = 1;
    public static final int PLATFORM_WECHAT_MOMENTS = 2;
    public static final int PLATFORM_QQ = 4;
    public static final int PLATFORM_SINA = 3;
    public static final int PLATFORM_QZONE = 5;
    public static final int PLATFORM_MESSAGE = 6;

    private PopShareBinding binding;

    private String stype;
    private byte mode;
    private List<App> apps;
    private String imageUri;

    /**
     * images, names, shareKeys and platforms are parallel: index i in each describes the same
     * target. All four must keep the same length and order, and an entry added to one must be
     * added to all.
     */
    private int[] images = {
            R.drawable.logo_wechat,
            R.drawable.logo_wechatmoments,
            R.drawable.logo_qq,
            R.drawable.logo_qr,
            R.drawable.logo_sinaweibo,
            R.drawable.logo_qzone,
            R.drawable.logo_shortmessage,
            R.drawable.logo_copy
    };
    private String[] names = {
            "微信好友",
            "微信朋友圈",
            "QQ好友",
            "二维码",
            "新浪微博",
            "QQ空间",
            "短信",
            "复制链接"
    };
    private String[] shareKeys = {
            "Wechat",
            "WechatMoments",
            "QQ",
            "QR",
            "SinaWeibo",
            "QZone",
            "ShortMessage",
            "Copy"
    };
    /**
     * These string codes are matched against chosenPlatforms for TYPE_SHARE_CHOSEN. They do not
     * follow index order; for example, the QR entry at index 3 has code 8.
     */
    private String[] platforms = {
            "1",
            "2",
            "3",
            "8",
            "4",
            "5",
            "6",
            "7"
    };
    private String[] chosenPlatforms;
    /**
     * Only the TreeMap constructor sets params. Every other constructor leaves it null, and that
     * null is stored on each App.
     */
    private TreeMap<String,String> params;

    /**
     * This form leaves stype and params null and mode at 0.
     */
    public SharePopupWindow(Activity context,int type){
        super(context);
        bindEvent(type);
    }

    /**
     * Fields are assigned before bindEvent because bindEvent copies stype, mode and params into
     * the apps and the adapter at that moment.
     */
    public SharePopupWindow(Activity context,int type,String stype,byte mode){
        super(context);
        this.stype = stype;
        this.mode = mode;
        bindEvent(type);
    }

    public SharePopupWindow(Activity context,int type,String stype,TreeMap<String, String> params) {
        super(context);
        this.stype = stype;
        this.params = params;
        bindEvent(type);
    }

    public SharePopupWindow(Activity context,int type,String stype,String[] platforms,byte mode){
        super(context);
        this.stype = stype;
        chosenPlatforms = platforms;
        this.mode = mode;
        bindEvent(type);
    }

    /**
     * Defaults the mode to 1.
     */
    public SharePopupWindow(Activity context,int type,String stype){
        this(context,type,stype,(byte) 1);
    }

    public SharePopupWindow(Activity context,int type,String stype,String[] chosenPlatforms){
        this(context,type,stype,chosenPlatforms,(byte) 1);
    }

    @Override
    protected Animation getShowAnimation() {
        return getTranslateAnimation(1000, 0, 250);
    }


    @Override
    public Animation getExitAnimation() {
        return getTranslateAnimation(0, 1000, 250);
    }

    @Override
    protected View getClickToDismissView() {
        return binding.dismissView;
    }

    @Override
    public View getPopupView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),R.layout.pop_share,null,false);
        return binding.getRoot();
    }

    @Override
    public View getAnimaView() {
        return binding.contentLayout;
    }

    private void bindEvent(int type){
        // The app list, the adapter and the cancel handler are built only when binding exists
        // after base construction. Otherwise the grid stays without an adapter.
        if(binding!=null) {
            apps = new ArrayList<>();
            App app;

            switch (type){
                case TYPE_SHARE:
                    for(int i=0;i<images.length;i++){
                        app = new App();
                        app.setIcon(images[i]);
                        app.setName(names[i]);
                        app.setStype(stype);
                        app.setPlatform(platforms[i]);
                        app.setShareKey(shareKeys[i]);
                        app.setParams(params);
                        apps.add(app);
                    }
                    break;

                case TYPE_SHARE_SIMPLE:
                    for(int i=0;i<3;i++){
                        app = new App();
                        app.setIcon(images[i]);
                        app.setName(names[i]);
                        app.setStype(stype);
                        app.setPlatform(platforms[i]);
                        app.setShareKey(shareKeys[i]);
                        app.setParams(params);
                        apps.add(app);
                    }
                    break;

                case TYPE_SHARE_WX:
                    for(int i=0;i<2;i++){
                        app = new App();
                        app.setIcon(images[i]);
                        app.setName(names[i]);
                        app.setStype(stype);
                        app.setPlatform(platforms[i]);
                        app.setShareKey(shareKeys[i]);
                        app.setParams(params);
                        apps.add(app);
                    }
                    break;

                // For each requested code, in the caller's order, the first target with an equal
                // code is added. Unknown codes are skipped, and repeated codes add the same target
                // again. Example: {"7", "1", "9"} yields Copy, then Wechat. A null array yields an
                // empty grid.
                case TYPE_SHARE_CHOSEN:
                    if(chosenPlatforms!=null){
                        for(int i=0;i<chosenPlatforms.length;i++){
                            for(int j=0;j<platforms.length;j++){
                                if(chosenPlatforms[i].equals(platforms[j])){
                                    app = new App();
                                    app.setIcon(images[j]);
                                    app.setName(names[j]);
                                    app.setStype(stype);
                                    app.setPlatform(platforms[j]);
                                    app.setShareKey(shareKeys[j]);
                                    app.setParams(params);
                                    apps.add(app);
                                    break;
                                }
                            }
                        }
                    }
                    break;

                case TYPE_SHARE_FILE:
                case TYPE_SHARE_IMAGE:
                    for(int i=0;i<2;i++){
                        app = new App();
                        app.setIcon(images[i]);
                        app.setName(names[i]);
                        app.setStype(stype);
                        app.setPlatform(platforms[i]);
                        app.setShareKey(shareKeys[i]);
                        app.setParams(params);
                        apps.add(app);
                    }
                    break;
                default:
                    break;
            }

            GridLayoutManager layoutManager = new GridLayoutManager(mContext,4){
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
                {
                    super.onMeasure(recycler,state,widthSpec,heightSpec);

                    // wrap the grid to the height of its rows, capped at the measured height
                    int width = binding.recyclerView.getMeasuredWidth();
                    int height = binding.recyclerView.getMeasuredHeight();
                    int recyclerHeight = 0;

                    int itemHeight = 0;

                    int itemCount = state.getItemCount();
                    for(int i = 0; i <itemCount; i++) {
                        View view = recycler.getViewForPosition(i);
                        if (view != null) {
                            // Only the first item of each four-column row is measured, so each
                            // row's height comes from that item. Example: 8 items that are 150
                            // pixels tall including margins measure items 0 and 4, giving 300.
                            // Three items give one row of 150. The sum is then capped at the
                            // measured height.
                            if (recyclerHeight < height && i%4 == 0) {
                                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                                view.measure(childWidthSpec, childHeightSpec);
                                itemHeight = lp.topMargin + view.getMeasuredHeight() + lp.bottomMargin;
                                recyclerHeight += itemHeight;
                            }
                            // All fetched views are returned to the recycler, measured or not.
                            recycler.recycleView(view);
                        }
                    }
                    setMeasuredDimension(width,Math.min(height,recyclerHeight));
                }

            };
            binding.recyclerView.setLayoutManager(layoutManager);

            binding.recyclerView.setAdapter(new ShareAdapter(this,mContext,apps,type,imageUri, mode));

            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }


    /**
     * A title that StringUtils.isEmpty treats as empty hides the whole title layout. Otherwise the
     * text is set and the layout is shown. Calling this requires binding to be set.
     */
    public void setTitle(String title){
        if(StringUtils.isEmpty(title)){
            binding.titleLayout.setVisibility(View.GONE);
        }else{
            binding.titleText.setText(title);
            binding.titleLayout.setVisibility(View.VISIBLE);
        }
    }

}
