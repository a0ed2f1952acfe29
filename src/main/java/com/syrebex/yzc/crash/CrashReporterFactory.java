/*
 * ACRA calls this factory to get a sender; each create call returns a new CrashReportSender and
 * ignores the context and configuration passed in.
 */
package com.syrebex.yzc.crash;

import android.content.Context;

import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

/**
 * 日志上报服务
 * */
public class CrashReporterFactory implements ReportSenderFactory {

	@Override
	public ReportSender create(Context context, ACRAConfiguration config) {
		return new CrashReportSender();
	}

}
