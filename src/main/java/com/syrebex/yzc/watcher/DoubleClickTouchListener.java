/*
 * Counts ACTION_DOWN events and fires the callback when two presses land less than 1000 ms apart.
 * If the second press is slower, it becomes the new first press. It returns true for every event,
 * so the view's own touch and click handling never sees them.
 */
package com.syrebex.yzc.watcher;

import android.view.MotionEvent;
import android.view.View;

public class DoubleClickTouchListener implements View.OnTouchListener{
	private DoubleClickCallback callback;
	// 记录点击次数
	private int tapCount = 0;
	// 记录第一次点击事件开始时间
	private long firstTapTime = 0;
	// 记录第二次点击事件开始时间
	private long secondTapTime = 0;  
	//两次点击间隔
	private final int intervalMillis = 1000;
	
	public DoubleClickTouchListener(DoubleClickCallback callback){
		this.callback = callback;
	}
	
	public interface DoubleClickCallback{
		public void onDoubleClick();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//触摸屏
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			tapCount++;
			// 如果是第一次点击，记录第一次点击事件开始时间
			if (1== tapCount) {
				firstTapTime = System.currentTimeMillis();
			} else if (2 == tapCount) {
				// 如果是第二次点击，记录第二次点击事件开始时间
				secondTapTime = System.currentTimeMillis();
				// 判断两次点击时间间隔小于双击间隔，则回调onDoubleClick()
				if (secondTapTime - firstTapTime < intervalMillis) {
					if (callback != null){
						callback.onDoubleClick();
					}
					tapCount = 0;
					firstTapTime = 0;
				} else {
					// For example, presses at 0 and 1200 ms miss the window, so 1200 becomes the
					// first press, and a press at 1900 ms then fires.
					firstTapTime = secondTapTime;
					tapCount = 1;
				}
				secondTapTime = 0;
			}
		}
		return true;
	}

	
}
