/*
 * Shows a filter panel of selectable conditions below a given vertical offset and reports the
 * chosen values to a FilterSelectListener. The constructor sizes the window to full width and to
 * the screen height minus offsetY. bindEvent then sets up a list whose height shrinks to its
 * content, an adapter over the condition list, and reset and confirm buttons. Confirm closes the
 * popup and splits the adapter's joined selection string into two values for the listener.
 * bindEvent does nothing unless binding was assigned by getPopupView before it runs.
 */
package com.syrebex.yzc.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.ConditionSelectAdapter;
import com.syrebex.yzc.adapter.viewpager.ProductsSubViewPagerAdapter;
import com.syrebex.yzc.databinding.PopSelectBinding;
import com.syrebex.yzc.model.ConditionSelect;
import com.syrebex.yzc.util.StatusBarUtil;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;

import java.util.List;

public class ProductsSelectPopupWindow extends BasePopupWindow {

    private PopSelectBinding binding;

    private List<ConditionSelect> selectList;
    private int offsetY;
    private ProductsSubViewPagerAdapter.FilterSelectListener listener;

    public ProductsSelectPopupWindow(Activity context,List<ConditionSelect> list,int offsetY,ProductsSubViewPagerAdapter.FilterSelectListener listener){
        // Example: on a 1920 pixel screen with offsetY 300, the popup gets height 1620, which is
        // exactly the space below the offset.
        super(context,ViewGroup.LayoutParams.MATCH_PARENT,StatusBarUtil.getScreenHeight(context, true)-offsetY);
        selectList = list;
        this.offsetY = offsetY;
        this.listener = listener;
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
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),R.layout.pop_select,null,false);
        return binding.getRoot();
    }

    @Override
    public void showPopupWindow() {
        // Passes the same offsetY that reduced the height in the constructor as the y argument of
        // the base overload.
        super.showPopupWindow(0,offsetY);
    }

    @Override
    public View getAnimaView() {
        return null;
    }

    private void bindEvent(){
        if(binding!=null) {

            // The anonymous subclass overrides onMeasure so the list is only as tall as the items
            // that fit.
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false){
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
                {
                    super.onMeasure(recycler,state,widthSpec,heightSpec);

                    // wrap the list to the height of its items, capped at the measured height
                    int width = binding.recyclerView.getMeasuredWidth();
                    int height = binding.recyclerView.getMeasuredHeight();
                    int recyclerHeight = 0;

                    int itemHeight = 0;

                    int itemCount = state.getItemCount();
                    // Items are measured only while the running total is below the measured
                    // height. Later items are fetched but not measured. Example: with height 600
                    // and five items of 200 pixels each, the total reaches 600 after three items,
                    // the fourth and fifth are skipped, and the result is min(600, 600) = 600.
                    // With no items the list measures at height 0.
                    for(int i = 0; i <itemCount; i++) {
                        View view = recycler.getViewForPosition(i);
                        if (view != null) {
                            if (recyclerHeight < height ) {
                                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                                view.measure(childWidthSpec, childHeightSpec);
                                itemHeight = lp.topMargin + view.getMeasuredHeight() + lp.bottomMargin;
                                recyclerHeight += itemHeight;
                            }
                            // Every view taken from the recycler is handed back, measured or not,
                            // so none stay detached after measuring.
                            recycler.recycleView(view);
                        }
                    }
                    setMeasuredDimension(width,Math.min(height,recyclerHeight));
                }
            };
            binding.recyclerView.setLayoutManager(layoutManager);
            final ConditionSelectAdapter adapter = new ConditionSelectAdapter(mContext,selectList);
            binding.recyclerView.setAdapter(adapter);

            binding.resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only clears the adapter's selections. The listener is not told until
                    // confirm is pressed.
                    adapter.clearSelections();
                }
            });

            binding.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // String.split drops trailing empty parts, so missing values become an empty
                    // string. "a@@@b" gives ("a", "b"); "a@@@" and "a" give ("a", ""); "@@@b"
                    // gives ("", "b"); an empty selection gives ("", "").
                    String[] results = adapter.getSelectedValues().split("@@@");
                    listener.onFilterSelected((results.length>0)?results[0]:"",(results.length>1)?results[1]:"");
                }
            });

        }
    }

}
