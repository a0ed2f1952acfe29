/*
 * In onTextChanged it cuts the EditText's text to fit a rule chosen by limitType, then enables or
 * disables one bound view and shows or hides another based on the resulting length. When this
 * watcher is attached to that EditText, each setText call re-enters onTextChanged, so every branch
 * must settle on a second pass. The before and after callbacks are empty.
 */
package com.syrebex.yzc.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class InputLimitWatcher implements TextWatcher {
	private EditText editText;
	// 输入限制类型，决定最大长度等规则
	private int limitType;

	private View enableTarget;
	private int minLength;
	private View visibilityTarget;
	private int visibilityThreshold;


	/**
	 * 绑定控制要显示/隐藏的控件
	 * @param visibilityTarget
	 */
	public void bindVisibilityTarget(View visibilityTarget){
		// A threshold of 1 shows the target as soon as any character is present.
		bindVisibilityTarget(visibilityTarget, 1);
	}

	/**
	 * 绑定控制要显示/隐藏的控件
	 * @param visibilityTarget
	 * @param threshold		阈值，满足时才显示，否则隐藏
	 */
	public void bindVisibilityTarget(View visibilityTarget, int threshold){
		this.visibilityTarget = visibilityTarget;
		this.visibilityThreshold = threshold;
	}

	/**
	 * 绑定控制按钮的可用性
	 * @param target
	 */
	public void bindEnableTarget(View target){
		// A length of 1 enables the target once the field is not empty.
		bindEnableTarget(target, 1);
	}

	/**
	 * 绑定控制按钮的可用性
	 * @param target
	 * @param length	最小要输入的字符个数
	 */
	public void bindEnableTarget(View target, int length){
		enableTarget = target;
		minLength = length;
	}

	public InputLimitWatcher(EditText editText, int limitType) {
		this.editText = editText;
		this.limitType = limitType;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Plain maximum lengths are: 0 gives 11, 1 gives 16, 3 gives 6, 5 gives 18, 6 gives 24, 8
		// gives 10, 9 gives 50 and 200 gives 200. Case 4 and any other value apply no limit.
		switch (limitType) {
		case 0:
			if (s.length() > 11) {
				s = s.subSequence(0, 11);
				editText.setText(s);
				editText.setSelection(11);
			}
			break;
		case 1:
			if (s.length() > 16) {
				s = s.subSequence(0, 16);
				editText.setText(s);
				editText.setSelection(16);
			}
			break;
		case 2:
			try {
				// 小数点之前最高8位 小数点之后最高2位
				if (s.toString().contains(".")) {
					// Keeps at most two digits after the dot. For example, "12.345" has the dot at
					// index 2 and 6 - 1 - 2 = 3 decimals, so it becomes "12.34".
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						editText.setText(s);
						editText.setSelection(start);
					}
					// Keeps at most eight digits before the dot. For example, "123456789.5"
					// becomes "12345678.5".
					if (s.toString().indexOf(".") > 8) {
						s = s.toString().substring(0, 8)
								+ s.toString().substring(
										s.toString().indexOf("."));
						editText.setText(s);
						editText.setSelection(start);
					}
				} else {
					// Without a dot, each pass removes only the final character, not everything
					// past the eighth.
					if (s.length() > 8) {
						s = s.subSequence(0, s.length() - 1);
						editText.setText(s);
						editText.setSelection(start);
					}
				}// 只输入"."时自动在前面加0
				// A lone "." becomes "0.".
				if (s.toString().equals(".")) {
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(s.length());
				}
				// 以0开头自动去除开头的0
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						s = s.subSequence(1, s.length());
						editText.setText(s);
						editText.setSelection(start);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 3:
			if (s.length() > 6) {
				s = s.subSequence(0, 6);
				editText.setText(s);
				editText.setSelection(6);
			}
			break;
		case 5:
			if (s.length() > 18) {
				s = s.subSequence(0, 18);
				editText.setText(s);
				editText.setSelection(18);
			}
			break;
		case 6:
			if (s.length() > 24) {
				s = s.subSequence(0, 24);
				editText.setText(s);
				editText.setSelection(24);
			}
			break;
		case 7:
			if (s.length() > 8) {
				s = s.subSequence(0, 8);
				editText.setText(s);
				editText.setSelection(8);
			}// 以0开头自动去除开头的0
			// Unlike case 2, there is no dot check here, so any leading zero is removed: "07"
			// becomes "7".
			if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
				s = s.subSequence(1, s.length());
				editText.setText(s);
				editText.setSelection(start);
			}
			break;
		case 8:
			if (s.length() > 10) {
				s = s.subSequence(0, 10);
				editText.setText(s);
				editText.setSelection(10);
			}
			break;
			case 9:
				if (s.length() > 50) {
					s = s.subSequence(0, 50);
					editText.setText(s);
					editText.setSelection(50);
				}
				break;
			case 200:
				if (s.length() > 200) {
					s = s.subSequence(0, 200);
					editText.setText(s);
					editText.setSelection(200);
				}
				break;
		}

		// This uses the text after cutting. For example, with minLength 6, "12345" disables the
		// target and "123456" enables it.
		if (enableTarget != null){
			if (s.length() >= minLength){
				enableTarget.setEnabled(true);
			}else{
				enableTarget.setEnabled(false);
			}
		}

		if (visibilityTarget != null){
			if (s.length() >= visibilityThreshold){
				visibilityTarget.setVisibility(View.VISIBLE);
			}else{
				visibilityTarget.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
