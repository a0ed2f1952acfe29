/*
 * ACRA sender that turns a crash report into a flat string map and posts it to the log endpoint.
 * It fills in fixed identifiers for user, channel, device and package, then copies seven chosen
 * report fields under new key names. The server reply is ignored.
 */
package com.syrebex.yzc.crash;

import android.content.Context;

import com.syrebex.yzc.http.BaseCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.ChannelUtil;

import java.util.Map;
import java.util.TreeMap;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;

/* 
 * 异常日志上报
 */
public class CrashReportSender implements ReportSender {
	private String logUrl;

	public CrashReportSender() {
		// The URL is built once, when the sender is constructed, so a later change to
		// UrlConfig.baseUrl does not reach this instance.
		logUrl = UrlConfig.baseUrl + "/basic/log/add";
	}

	@Override
	public void send(Context context, CrashReportData data) {
		// A TreeMap keeps the parameter keys in sorted order.
		Map<String, String> paramsMap = new TreeMap<>();
		paramsMap.put("userId", AppUtils.getUserId(context));
		paramsMap.put("source", ChannelUtil.getChannel(context));
		paramsMap.put("platformId", "2");
		paramsMap.put("systemType", "1");
		paramsMap.put("deviceId", AppUtils.getEquipmentNo(context));
		paramsMap.put("packageName", "com.syrebex.yzc");

		// Fields are matched by their enum name string. Only these seven are copied, under renamed
		// keys, and any other collected field is dropped.
		for (Map.Entry<ReportField, String> entry : data.entrySet()) {
			String key = entry.getKey().name();
			if (key.equals("ANDROID_VERSION")) {
				paramsMap.put("systemVersion", entry.getValue());
			} else if (key.equals("APP_VERSION_CODE")) {
				paramsMap.put("appVersionCode", entry.getValue());
			} else if (key.equals("APP_VERSION_NAME")) {
				paramsMap.put("appVersionName", entry.getValue());
			} else if (key.equals("PHONE_MODEL")) {
				paramsMap.put("model", entry.getValue());
			} else if(key.equals("BRAND")){
				paramsMap.put("brand", entry.getValue());
			} else if (key.equals("PRODUCT")){
				paramsMap.put("product", entry.getValue());
			} else if (key.equals("STACK_TRACE")){
				paramsMap.put("stackTrace", entry.getValue());
			}
		}

		// The response callback has an empty onResponse, so a failed or rejected upload leaves no
		// trace here.
		HttpHelper.postRequestFull(context, logUrl, paramsMap, false,
				new BaseCallback(false) {
					@Override
					public void onResponse(Object response, int id) {
					}
				});
	}

}
