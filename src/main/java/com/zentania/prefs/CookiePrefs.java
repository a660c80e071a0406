/*
 * Singleton that keeps session values in the Cookies preferences file. The uid is stored under a
 * fixed key, and every other value is stored under its key name followed by the current uid. Each
 * user's values are therefore kept apart, and every read or write follows whichever uid is saved
 * at the time of the call. saveCookies writes the uid first so that the later values are filed
 * under the new user.
 */
package com.zentania.prefs;

import android.content.Context;

import com.zentania.MyApplication;
import com.zentania.bean.Cookies;
import com.zentania.common.StringUtil;

public class CookiePrefs extends BasePrefs {

	private final String uidKey = "uid";
	private final String usernameKey = "username";
	private final String tempmd5Key = "tempmd5";
	private final String logourlKey = "logourl";
	private final String nicknameKey = "nickname";
	private final String pointKey = "point";

	private static CookiePrefs instance;

	private CookiePrefs(Context context) {
		super(context, "Cookies");
	}

	/**
	 * The second null check inside the synchronized block keeps two racing first calls from
	 * building separate instances.
	 */
	public static final CookiePrefs getInstance() {
		if (instance == null) {
			synchronized (CookiePrefs.class) {
				if (instance == null) {
					instance = new CookiePrefs(MyApplication.getInstance());
				}
			}
		}
		return instance;
	}

	public void saveCookies(Cookies cookies) {
		// This must stay first. Each later setter calls getUid, so moving it down would store
		// those values under the previous uid.
		setUid(cookies.getUid());
		setUsername(cookies.getUsername());
		setTempmd5(cookies.getTempmd5());
		setLogourl(cookies.getLogourl());
		setNickname(cookies.getNickname());
	}

	public void setUid(String uid) {
		putString(uidKey, uid);
	}

	public String getUid() {
		// Returns "-1" when no uid has been saved, so values written before any login are keyed
		// with "-1".
		return getString(uidKey, "-1");
	}

	public void setUsername(String username) {
		// With uid "42" the key is "username42"; the other per-user setters and getters follow the
		// same pattern.
		putString(usernameKey + getUid(), username);
	}

	public String getUsername() {
		return getString(this.usernameKey + getUid(), "");
	}

	public void setTempmd5(String tempmd5) {
		putString(tempmd5Key + getUid(), tempmd5);
	}

	public String getTempmd5() {
		return getString(tempmd5Key + getUid(), "");
	}

	public void setLogourl(String logourl) {
		putString(logourlKey + getUid(), logourl);
	}

	public String getLogourl() {
		return getString(logourlKey + getUid(), "");
	}

	public void setNickname(String nickname) {
		putString(nicknameKey + getUid(), nickname);
	}

	public String getNickname() {
		return getString(nicknameKey + getUid(), "");
	}

	public void setPoint(String point) {
		putString(pointKey + getUid(), point);
	}

	public String getPoint() {
		return getString(pointKey + getUid(), "");
	}

	/**
	 * Builds a new Cookies on every call from the values stored under the current uid. point is
	 * not included, because Cookies has no such field.
	 */
	public Cookies getCookies() {
		Cookies cookies = new Cookies();
		cookies.setUid(getUid());
		cookies.setUsername(getUsername());
		cookies.setTempmd5(getTempmd5());
		cookies.setLogourl(getLogourl());
		cookies.setNickname(getNickname());
		return cookies;
	}

	/**
	 * The result depends on StringUtil.isNotEmpty applied to the tempmd5 stored under the current
	 * uid, which falls back to the empty string when nothing is saved.
	 */
	public boolean isLoggedIn() {
		return StringUtil.isNotEmpty(getTempmd5());
	}

}
