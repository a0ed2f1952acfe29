/*
 * Activity base for screens that need a login. onCreate opens the login screen with request 0 and
 * sets loginRequired when the user is logged out. A RESULT_OK for request 0 or 100 calls
 * onAuthResult. onResume finishes without a transition if the user is still logged out and
 * AppConfig.finishIfNotLoggedIn is set.
 */
package com.syrebex.yzc.ui.base;

import android.content.Intent;
import android.os.Bundle;

import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.util.ActivityNavigator;
import com.syrebex.yzc.util.AppUtils;

public class BaseAuthActivity<VM> extends BaseActivity<VM> {
    protected boolean loginRequired;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 0
                    || requestCode == 100) {
                onAuthResult();
            }
        }
    } 

    /**
     * Hook for a successful login, including the one opened on a server logout code.
     */
    protected void onAuthResult() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppUtils.isLoggedIn(this)) {
            loginRequired = true;
            ActivityNavigator.openLogin(this, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!AppUtils.isLoggedIn(this) && AppConfig.finishIfNotLoggedIn) {
            finishWithoutTransition();
        }
    }

}
