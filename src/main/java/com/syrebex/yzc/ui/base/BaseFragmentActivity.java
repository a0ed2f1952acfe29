/*
 * Registers each instance on the default EventBus in onCreate and unregisters it in onDestroy. It
 * reports resume and pause to the analytics agent and keeps a resumed flag for subclasses. It also
 * owns one lazily made loading dialog, which is dismissed when the activity is destroyed.
 */
package com.syrebex.yzc.ui.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.syrebex.yzc.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for activities that host fragments. Like BaseActivity, it stays registered on the default
 * EventBus for its whole lifetime; subscribers act only while resumed.
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected AlertDialog progressDialog;
    protected boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when an object is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismisses the dialog so it does not outlive the activity's window.
        ToastUtil.dismissDialog(progressDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        resumed = false;
    }

    public void showLoading() {
        // The first call only creates the dialog; later calls show it again if it was hidden.
        if (!isFinishing()) {
            if (progressDialog == null) {
                progressDialog = ToastUtil.createLoadingDialog(this);
            } else if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }
}
