/*
 * Serializable snapshot of session values, each behind a plain getter and setter. CookiePrefs
 * fills one of these from shared preferences field by field in getCookies, and saves one back the
 * same way in saveCookies.
 */
package com.zentania.bean;

import java.io.Serializable;

/**
 * 用户系统信息，缓存
 * 
 * 
 */
public class Cookies implements Serializable {
	/**
	 * A fixed serialVersionUID keeps already serialized instances readable for as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 5400117589697147913L;
	private String uid;
	private String username;
	private String tempmd5;
	private String logourl;
	private String nickname;

	public String getLogourl() {
		return logourl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getTempmd5() {
		return tempmd5;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setTempmd5(String tempmd5) {
		this.tempmd5 = tempmd5;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		// Only uid, username and tempmd5 are printed; logourl and nickname are left out.
		return "Cookies [uid=" + uid + ", username=" + username + ", tempmd5=" + tempmd5 + "]";
	}

}
