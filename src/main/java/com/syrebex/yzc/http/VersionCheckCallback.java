/*
 * Deserializes the whole response text into a DyVersion, marks whether the check was started
 * actively, and updates AppConfig.hideIntent from it. The result is posted only when parsing
 * produced an object.
 */
package com.syrebex.yzc.http;

import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.model.DyVersion;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class VersionCheckCallback extends BaseCallback {

    private boolean checkActive;

    public VersionCheckCallback(boolean checkActive) {
        this.checkActive = checkActive;
        // Turns off the base class's error handling for this callback.
        this.handleErrors = false;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseVersion(response, id);
    }

    public DyVersion parseVersion(Response response, int id) {
        super.parseNetworkResponse(response, id);
        Gson gson = new Gson();
        // Reads the full response text, not just a "data" field.
        DyVersion dyVersion = gson.fromJson(responseText, DyVersion.class);
        if (dyVersion != null) {
            dyVersion.setCheckActive(checkActive);
            // hideIntent is false only when isHideIntent is exactly 0; null or any other value
            // such as 1 makes it true. The global is left as it was when parsing gives null.
            AppConfig.hideIntent = !(dyVersion.getIsHideIntent() != null
                    && dyVersion.getIsHideIntent() == 0);
        }
        return dyVersion;
    }

    @Override
    public void onResponse(Object response, int id) {
        postVersion((DyVersion) response, id);
    }

    /**
     * Empty: failures end here and post nothing.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void postVersion(DyVersion dyVersion, int id) {
        // A null result is not posted, so subscribers never get a null version.
        if (dyVersion != null) {
            EventBus.getDefault().post(dyVersion);
        }
    }

}
