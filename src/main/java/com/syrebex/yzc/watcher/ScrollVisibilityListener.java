/*
 * Shows the target view once the list has scrolled past its first item, or once the first child's
 * top has moved up by at least offset pixels, and hides it otherwise. It only acts when the list
 * uses a LinearLayoutManager.
 */
package com.syrebex.yzc.watcher;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 滚动事件监听，根据滚动位置控制控件的显示隐藏
 * 
 * */
public class ScrollVisibilityListener extends RecyclerView.OnScrollListener{
	private View targetView;
	private int offset;
	
	public ScrollVisibilityListener(View targetView, int offset) {
		this.targetView = targetView;
		// The offset is stored negated so it can be compared directly with the child's Y. For
		// example, offset 200 means visible once getY() is at most -200.
		this.offset = -offset;
	}

	@Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		boolean visible = false;
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			View view = layoutManager.getChildAt(0);
			if (layoutManager.findFirstVisibleItemPosition() > 0 || (view != null && view.getY() <= offset)){
				visible = true;
			}

			// It only switches between VISIBLE and INVISIBLE, so a target that is GONE is never
			// changed.
			if (visible && targetView.getVisibility() == View.INVISIBLE){
				targetView.setVisibility(View.VISIBLE);
			}else if (!visible && targetView.getVisibility() == View.VISIBLE){
				targetView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
