// Stand-in for the Sina Weibo SDK's access token (obfuscated name as the app imports it): uid, token and
// the time it expires at (ms). No network.
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class a_2 {

	private String uid = "";
	private String token = "";
	private long expiresTime;

	/** Reads a sign-in answer: "uid", "access_token" and "expires_in" (seconds from now, as text). */
	public static a_2 a(Bundle values) {
		a_2 accessToken = new a_2();
		accessToken.a(values.getString("uid", ""));
		accessToken.b(values.getString("access_token", ""));
		String expiresIn = values.getString("expires_in");
		if (!TextUtils.isEmpty(expiresIn)) {
			accessToken.a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		}
		return accessToken;
	}

	/** A session is valid while it has a token that has not expired. */
	public boolean a() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public void a(String uid) {
		this.uid = uid;
	}

	public void b(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String b() {
		return uid;
	}

	public String c() {
		return token;
	}

	public long d() {
		return expiresTime;
	}
}
