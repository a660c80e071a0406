/*
 * Handles the user-info reply requested by loadUserInfo and puts the nickname on the title button;
 * errors are only logged.
 */
package com.zentania.share.tqq;

import com.zentania.common.Logger;
import com.tencent.tauth.b;
import com.tencent.tauth.d;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoListener implements b {
	final Share2TTWeiboActivity activity;

	UserInfoListener(Share2TTWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(d error) {
		Logger.logErrorMessage(error.c);
	}

	@Override
	public void a(Object obj) {
		JSONObject jsonobject = (JSONObject) obj;
		// Without a nickname key, the title button keeps its current state.
		if (jsonobject.has("nickname")) {
			try {
				activity.updateLoginButton(jsonobject.getString("nickname"));
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}
}
