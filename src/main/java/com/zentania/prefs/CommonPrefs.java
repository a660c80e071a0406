/*
 * Singleton holding app-wide flags and strings in the Common preferences file. First launch and
 * first guide default to true, tip pay defaults to false, and the string values default to empty.
 * User status is stored per user by appending the uid from CookiePrefs to its key, so switching
 * the saved uid switches which flag is read and written.
 */
package com.zentania.prefs;

import android.content.Context;

import com.zentania.MyApplication;

public class CommonPrefs extends BasePrefs {

	private final String firstLaunchKey = "first_launch";
	private final String firstGuideKey = "first_guide";
	private final String tipPayKey = "tip_pay";
	private final String keyLockKey = "key_lock";
	private final String userStatusKey = "user_status";
	private final String startImageKey = "start_image";

	private static CommonPrefs instance;

	private CommonPrefs(Context context) {
		super(context, "Common");
	}

	/**
	 * The inner null check under the class lock keeps concurrent first calls from creating two
	 * instances.
	 */
	public static final CommonPrefs getInstance() {
		if (instance == null) {
			synchronized (CommonPrefs.class) {
				if (instance == null) {
					instance = new CommonPrefs(MyApplication.getInstance());
				}
			}
		}
		return instance;
	}

	private void setUserStatus(String uid, boolean hasgj) {
		// For example, uid "42" gives the key "user_status42". With no uid saved, CookiePrefs
		// returns "-1", and the key becomes "user_status-1".
		putBoolean(userStatusKey + uid, hasgj);
	}

	private boolean isUserStatus(String uid) {
		return getBoolean(userStatusKey + uid, false);
	}

	/**
	 * Reads the current uid on every call, so the flag is written under whichever uid is saved at
	 * that moment.
	 */
	public void setCurrentUserStatus(boolean hasgj) {
		setUserStatus(CookiePrefs.getInstance().getUid(), hasgj);
	}

	public boolean isCurrentUserStatus() {
		return isUserStatus(CookiePrefs.getInstance().getUid());
	}

	public void setStartImage(String startImage) {
		putString(startImageKey, startImage);
	}

	public void setKeyLock(String projectId, String password) {
		// Each project id gets its own entry, so id "7" is stored under "key_lock7".
		String key = keyLockKey + projectId;
		putString(key, password);
	}

	public void setFirstLaunch(boolean isFirstLaunch) {
		putBoolean(firstLaunchKey, isFirstLaunch);
	}

	public String getKeyLock(String projectId) {
		String key = keyLockKey + projectId;
		// Returns the empty string when no value has been stored for the project.
		return getString(key, "");
	}

	public void setFirstGuide(boolean isFirstGuide) {
		putBoolean(firstGuideKey, isFirstGuide);
	}

	public boolean isFirstLaunch() {
		// Stays true until setFirstLaunch(false) is called; isFirstGuide behaves the same way.
		return getBoolean(firstLaunchKey, true);
	}

	public void setTipPay(boolean isTipPay) {
		putBoolean(tipPayKey, isTipPay);
	}

	public boolean isFirstGuide() {
		return getBoolean(firstGuideKey, true);
	}

	public boolean isTipPay() {
		return getBoolean(tipPayKey, false);
	}

	public String getStartImage() {
		return getString(startImageKey, "");
	}

}
