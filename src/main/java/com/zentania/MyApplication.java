package com.zentania;

import android.app.Application;

import com.zentania.bean.Friend;
import com.zentania.common.StringUtil;
import com.zentania.share.ShareHelper;
import com.zentania.view.pattern.LockPatternUtils;

import java.util.ArrayList;

public class MyApplication extends Application {

	private static MyApplication instance;

	/** Set when the user backs out of the gesture lock: the next MainActivity closes the app. */
	public static boolean debugMode = false;
	public static boolean resumeFlag = false;
	public static boolean needRefreshHome = false;
	public static boolean needRefreshInvestList = false;
	public static boolean needRefreshWealth = false;
	public static boolean needRefreshAccount = false;
	public static boolean projectDetailChanged = false;
	public static boolean loginStateChanged = false;
	public static boolean payResultShown = false;
	public static String newUserNotice = "";
	public static String oldUserNotice = "";
	/** The pay server mode handed to the payment SDK: "00" is its production mode. */
	public static String defaultCode = "00";
	/** The friends picked for a donation (YesPaySelectActivity). */
	public static ArrayList<Friend> friends = new ArrayList<Friend>();

	/** The app's version code, compared with the server's versionnum. */
	public int screenDensity;

	public static MyApplication getInstance() {
		return instance;
	}

	private LockPatternUtils lockPatternUtils;

	/** The gesture password store, one for the whole app. */
	public LockPatternUtils getLockPatternUtils() {
		if (lockPatternUtils == null) {
			lockPatternUtils = new LockPatternUtils(this);
		}
		return lockPatternUtils;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		screenDensity = StringUtil.getVersionCode(this);
		ShareHelper.initSdks(this);
	}
}
