/*
 * Presents an app update prompt built from a DyVersion: its text, whether it can be closed, and a
 * button that either installs a package already on disk or requests storage permission and starts
 * the download. The constructor reads the force flag, resets isApkExist and then calls initView,
 * which reads binding without a null check, so getPopupView must already have run. Outside code
 * drives the rest. It calls startDownload once permission is granted, and finishDownload when the
 * package is ready, which switches the next click to install.
 */
package com.syrebex.yzc.view.DyPopup;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.syrebex.yzc.R;
import com.syrebex.yzc.action.AppActions;
import com.syrebex.yzc.databinding.PopVersionBinding;
import com.syrebex.yzc.eventbus.ApkDownloadFinishedEvent;
import com.syrebex.yzc.model.DyVersion;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.FileUtils;
import com.syrebex.yzc.util.NetworkUtils;
import com.syrebex.yzc.util.StringUtils;

public class NewVersionPopupWindow extends BasePopupWindow {

    private Activity context;
    private PopVersionBinding binding;

    private DyVersion version;

    /**
     * isForce hides the close button. isApkExist decides whether the update button installs or
     * downloads.
     */
    private boolean isForce;
    private boolean isApkExist;

    public NewVersionPopupWindow(Activity context,DyVersion version) {
        super(context,false,true,false,true);
        this.context = context;
        this.version = version;

        // an isForce value of 0 marks a forced update
        if (this.version.getIsForce()!=null&&this.version.getIsForce()==(byte)0) {
            isForce = true;
        }else {
            isForce = false;
        }
        // This is always false here, so the first initView shows the download wording. Only
        // finishDownload later sets it to true.
        isApkExist = false;

        initView();
    }

    private void initView(){
        if(!StringUtils.isEmpty(version.getContent()))binding.contentText.setText(version.getContent());

        if(isForce){
            binding.closeButton.setVisibility(View.INVISIBLE);
        }else{
            binding.closeButton.setVisibility(View.VISIBLE);
        }

        if(isApkExist){
            binding.tipText.setText("已为您准备好更新包");
            binding.tipText.setVisibility(View.VISIBLE);
            binding.updateText.setText("免流量更新");
        }else{
            // Without Wi-Fi the tip warns that the download uses mobile data. On Wi-Fi the tip is
            // removed from the layout.
            if(!NetworkUtils.isWifiConnected(context)){
                binding.tipText.setText("非wifi环境下载将会消耗您的手机流量，建议连接wifi后更新");
                binding.tipText.setVisibility(View.VISIBLE);
            }else{
                binding.tipText.setVisibility(View.GONE);
            }
            binding.updateText.setText("立即更新");
        }

        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Installing relies on the path that FileUtils.getApkDownloadPath derives from the
                // version name pointing at the downloaded package.
                if (isApkExist) {
                    AppActions.getInstance().installApk(
                            context,
                            new ApkDownloadFinishedEvent(
                                    FileUtils.getApkDownloadPath(version.getV_name())
                            )
                    );
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // When permission is missing, nothing is downloaded here. The result
                        // reaches the Activity's onRequestPermissionsResult with request code
                        // 1002, and startDownload is public so it can be called from there.
                        ActivityCompat.requestPermissions(
                                context,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1002
                        );
                    }else{
                        startDownload();
                    }
                }
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void startDownload(){
        // Marks the version to install once ready and makes the download layout unclickable before
        // handing both views to AppUtils.downloadApk. With an empty URL nothing is downloaded, but
        // the layout stays unclickable.
        version.setInstallOnReady(true);
        binding.downloadLayout.setClickable(false);
        if(!StringUtils.isEmpty(version.getUrl()))
            AppUtils.downloadApk(context,version, binding.downloadLayout, binding.updateText);
    }

    public void finishDownload(){
        isApkExist = true;
        binding.updateText.setText("立即安装");
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return binding.closeButton;
    }

    @Override
    public View getPopupView() {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.pop_version,
                null,
                false
        );
        return binding.getRoot();
    }

    @Override
    public View getAnimaView() {
        return null;
    }
}
