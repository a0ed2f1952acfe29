// Stand-in for ShareSDK's OnekeyShare, which no registry serves: lets the app adjust the share
// parameters for the chosen platform just before sharing.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
