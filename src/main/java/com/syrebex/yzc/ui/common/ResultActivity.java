/*
 * Inflates activity_result through data binding and keeps the binding in a public field, which is
 * null until onCreate has run.
 */
package com.syrebex.yzc.ui.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ResultActivityBinding;
import com.syrebex.yzc.ui.base.BaseActivity;

/**
 * 预约成功
 */
public class ResultActivity extends BaseActivity {

    public ResultActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_result);
    }
}
