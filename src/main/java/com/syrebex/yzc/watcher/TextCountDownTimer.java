/*
 * Countdown with one-second ticks that, in mode 1, writes the remaining whole seconds followed by
 * "秒" into the TextView; other modes write nothing. It cancels itself on the next tick once the
 * activity is null or finishing.
 */
package com.syrebex.yzc.watcher;

import android.app.Activity;
import android.widget.TextView;

import com.syrebex.yzc.view.CountDownTimer;

/**
 * 按秒更新文本的倒计时
 * @see com.syrebex.yzc.view.CountDownTimer
 */
public class TextCountDownTimer extends CountDownTimer{
	private TextView textView;
	private boolean finished;
	private Activity activity;
	// 显示模式，1：显示剩余秒数
	private int mode;
	
	public TextCountDownTimer(Activity activity, long millisInFuture,
			TextView textView, int mode) {
		super(millisInFuture, 1000);
		this.activity = activity;
		this.textView = textView;
		this.mode = mode;
	}
	
	@Override
	public void onTick(long millis) {
		if (finished || activity == null || activity.isFinishing()){
			this.cancel();
			return;
		}
		
		switch (mode) {
			case 1:
				// Integer division rounds down, so 4999 ms shows "4秒".
				textView.setText((int)(millis / 1000) + "秒");
				break;
		}
	}

	/**
	 * Does nothing, so the last text written by a tick stays on screen when the count ends.
	 */
	@Override
	public void onFinish() {
	}

}
