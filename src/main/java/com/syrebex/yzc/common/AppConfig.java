/*
 * Holds process-wide static state for the app: login and session fields, UI behaviour flags and a
 * timestamp, plus shared text and BigDecimal constants. Every field is public and static, and most
 * are not final, so any class can read or overwrite them at any time.
 */
package com.syrebex.yzc.common;

import android.util.DisplayMetrics;

import java.math.BigDecimal;

/**
 * APP全局可用的属性配置
 * 
 * */
public class AppConfig {
	public static boolean loggedIn;
	public static String accountId;
	public static String token;
	/**
	 * Boxed Byte, so it starts as null rather than 0 until something assigns it.
	 */
	public static Byte isEncrypt;
	public static long serverTime;
	public static boolean vip;
	public static String sessionKey;
	public static String avatarUrl;
	public static String realName;
	public static String phone;
	
	public static String EMPTY_TEXT = "";
	public static String UNDERSCORE = "_";
	public static String DASH_PLACEHOLDER = "— —";
	public static String MASK_TEXT = "****";
	
	public static boolean flagO = false;
	public static boolean flagP = false;
	public static boolean hideIntent = false;
	public static boolean finishIfNotLoggedIn = false;
	public static boolean skipLoginPrompt = false;
	public static boolean skipResumeLoad = false;
	public static String frontendLoadsLabel;
	public static long lastTime = 0;
	
	/**
	 * Starts at the platform baseline density, DENSITY_DEFAULT, which is 160.
	 */
	public static int screenDpi = DisplayMetrics.DENSITY_DEFAULT;
	
	/**
	 * Built with the int constructor, so each constant has scale 0; compare against scaled amounts
	 * with compareTo, since equals also checks scale.
	 */
	public static final BigDecimal ZERO = new BigDecimal(0);
	public static final BigDecimal THOUSAND = new BigDecimal(1000);
	public static final BigDecimal HUNDRED = new BigDecimal(100);
	/**
	 * Holds the same value as THOUSAND.
	 */
	public static final BigDecimal THOUSAND_SCALE = new BigDecimal(1000);
	public static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);
	public static final BigDecimal MILLION = new BigDecimal(1000000);
	//一年按365天计算
	public static final BigDecimal DAYS_PER_YEAR = new BigDecimal(365);
}
