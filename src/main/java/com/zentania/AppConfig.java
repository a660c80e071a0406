package com.zentania;

import com.zentania.api.Api;

/**
 * Process-wide settings. The flags are overwritten by the server's config (getMainConfig, see
 * BaseActivity.mainconfig); their names don't match the config keys they hold:
 * isLogEnabled = "invite" (invite code on), isUpdateEnabled = "maknewreg" (coupon selection on),
 * isTestServer = "gongyi", channelCode = "toupaixu", isOfflineMode = "hdoffno" (home activity
 * pop-up), themeColor = "bgcolor".
 */
public class AppConfig {

	/**
	 * The server: its web site, opened from About, and under it the pages below and Api's endpoint.
	 * Set with the system property zentania.server; the default is this machine.
	 */
	public static String baseUrl;
	/** The user agreement page. */
	public static String registerUrl;
	/** The recharge rules page. */
	public static String addMoneyUrl;

	static {
		setServer(System.getProperty("zentania.server", "http://localhost:8080/"));
	}

	/** Points the app at the server with that root address: baseUrl, the pages under it and Api's endpoint follow. */
	public static void setServer(String root) {
		baseUrl = root;
		registerUrl = root + "page/agreement";
		addMoneyUrl = root + "page/recharge";
		Api.baseUrl = root + "api";
	}

	public static boolean isLogEnabled = false;
	public static boolean isUpdateEnabled = false;
	public static boolean isTestServer = false;
	public static String channelCode = "321";
	public static boolean isOfflineMode = false;
	/** Parsed with Color.parseColor, so it always holds a valid colour. */
	public static String themeColor = "#e03c31";
}
