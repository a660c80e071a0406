/*
 * Turns the user info response into the title-bar label. A parsed body passes its screen_name, or
 * an empty string when the key is absent, to updateBindButton. An unparsable body passes null, an
 * empty result is ignored, and errors are only logged.
 */
package com.zentania.share.sina;

import android.text.TextUtils;

import com.zentania.common.Logger;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.f;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoListener implements f {
	
	final Share2SinaWeiboActivity activity;

	UserInfoListener(Share2SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(WeiboException e) {
		Logger.logErrorMessage(e.getMessage());
	}

	@Override
	public void a(String result) {
		if (!TextUtils.isEmpty(result)) {
			JSONObject userInfoJson = null;
			try {
				userInfoJson = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String screenName = userInfoJson != null ? userInfoJson.optString(
					"screen_name", "") : null;
			activity.updateBindButton(screenName);
		}
	}
}
