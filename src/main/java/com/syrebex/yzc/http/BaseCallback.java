/*
 * Shared OkHttp callback base that reads a response body, parses it as JSON and stores code,
 * redir, data and the JSON object in protected fields. Subclasses call parseNetworkResponse first
 * and then build their own result from those fields. Along the way it posts a DialogModel when
 * redir is 2. When handleErrors is on, it turns codes other than 1, 2 and 3 into a
 * ServerCodeException that is either posted or thrown. An optional performance builder records
 * byte counts or errors and is sent to the MAN tracker.
 */
package com.syrebex.yzc.http;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.man.network.MANNetworkErrorCodeBuilder;
import com.alibaba.sdk.android.man.network.MANNetworkErrorInfo;
import com.alibaba.sdk.android.man.network.MANNetworkPerformanceHitBuilder;
import com.syrebex.yzc.eventbus.ServerCodeException;
import com.syrebex.yzc.eventbus.ServerError;
import com.syrebex.yzc.model.DialogModel;
import com.syrebex.yzc.util.LogUtil;
import com.syrebex.yzc.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseCallback<T> extends Callback<T> {
    /**
     * 重定向的代码
     */
    protected int redir;
    /**
     * These fields are overwritten by each parse, so they hold the last response this instance
     * handled.
     */
    protected int code;
    protected JSONObject responseData; // 响应体中data部分
    protected JSONObject json;
    protected String responseText;
    /**
     * Only consulted when handleErrors is true.
     */
    protected boolean postServerErrors = false; //发生服务器错误时是否发event
    protected boolean handleErrors = true; // 是否由BaseCallback的方法自动处理错误
    /**
     * Optional; when it is null, no metrics are recorded or sent.
     */
    private MANNetworkPerformanceHitBuilder performanceHitBuilder;

    /**
     * With false, error codes are neither posted nor thrown, and onError does nothing.
     */
    public BaseCallback(boolean handleErrors){
        this.handleErrors = handleErrors;
    }

    public BaseCallback(){
        this(true);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) {
        try {
            if(response.isSuccessful()){
                // A response body can be consumed only once, so later steps use responseText.
                responseText = response.body().string();
                System.out.println(response.request().url());
                LogUtil.log(responseText);
                if(performanceHitBuilder != null) {
                    // Records the UTF-8 byte length; for example {"code":1} counts as 10 bytes.
                    performanceHitBuilder.hitRequestEndWithLoadBytes(responseText.getBytes("UTF-8").length);
                }
                // Non-JSON text throws JSONException here, and the catch below rethrows it
                // unchanged.
                json = new JSONObject(responseText);
                // optInt yields 0 for a missing key, so a body without code is treated as an error
                // below.
                code = json.optInt("code");
                redir = json.optInt("redir");
                // Null when data is absent or is not an object.
                responseData = json.optJSONObject("data");
                //服务器要求弹窗时发送对话框事件
                if(redir == 2){
                    JSONObject data = json.optJSONObject("data");
                    DialogModel dialogModel = null;
                    if (data == null) {
                        dialogModel = new DialogModel();
                        dialogModel.setContent(json.optString("msg"));
                    }else {
                        // optString gives an empty string when dialogModel is missing, and Gson
                        // returns null for empty input, which triggers the fallback below.
                        dialogModel = new Gson()
                                .fromJson(data.optString("dialogModel"),DialogModel.class);
                        if(dialogModel == null){
                            dialogModel = new DialogModel();
                            dialogModel.setContent(json.optString("msg"));
                        }
                    }
                    // No event is posted when the resolved content is empty.
                    if(StringUtils.isNotEmpty(dialogModel.getContent())){
                        EventBus.getDefault().post(dialogModel);
                    }
                }
                if(handleErrors){
                    // Example: code 0 or -1 becomes a ServerCodeException carrying redir and msg,
                    // while codes 1 to 3 pass through untouched.
                    if(code != 1 && code != 2 && code!=3){//1、2、3不视为服务器错误
                        ServerCodeException exception =
                                new ServerCodeException(code, redir, json.optString("msg"));
                        if(postServerErrors){
                            EventBus.getDefault().post(exception);
                        }else {
                            // This is thrown inside the try, so the catch rethrows it and the
                            // tracker send below is skipped.
                            throw exception;
                        }
                    }
                }
                if(performanceHitBuilder != null) {
                    MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(performanceHitBuilder.build());
                }
                // Always null; subclasses read the fields instead of this return value.
                return null;
            }else{
                if(performanceHitBuilder != null) {
                    MANNetworkErrorInfo info = MANNetworkErrorCodeBuilder.buildIOException()
                            .withExtraInfo("error_url", response.request().url().url().toString())
                            .withExtraInfo("error_code", String.valueOf(response.code()))
                            .withExtraInfo("error_message", response.message());
                    performanceHitBuilder.hitRequestEndWithError(info);
                }
                // Closes the unread body before failing.
                response.close();
                // Type 0 is the only value thrown from this branch.
                throw new ServerError(0);
            }
        } catch (Throwable e) {
            // sneakyThrow never returns; the throw keyword only satisfies Java's flow analysis.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if(handleErrors){
            // Skipped entirely when the callback was built with handleErrors false.
            HttpHelper.handleException(e);
        }
    }

    public void setPerformanceHitBuilder(MANNetworkPerformanceHitBuilder performanceHitBuilder) {
        this.performanceHitBuilder = performanceHitBuilder;
    }

    // 原样抛出任意异常（包括受检异常），不做包装
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Erasure makes the cast a no-op at run time, which is how checked exceptions escape
        // undeclared.
        throw (E) thrown;
    }
}
