/*
 * Handles the revoke response. Only JSON whose result field equals true, ignoring case, clears the
 * stored token, nulls the activity's token and reruns loadUserInfo, which then resets the button
 * to the bind label. Bad JSON or a missing key is only printed, and errors show a toast.
 */
package com.zentania.share.sina;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.f;

import org.json.JSONException;
import org.json.JSONObject;

class UnbindRequestListener implements f {
	
	final Share2SinaWeiboActivity activity;

	UnbindRequestListener(Share2SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(WeiboException e) {
		activity.showToast("注销失败");
	}

	@Override
	public void a(String result) {
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject resultJson = new JSONObject(result);
				String revoked = resultJson.getString("result");
				if ("true".equalsIgnoreCase(revoked)) {
					WeiboTokenStore.clearToken(activity);
					activity.showToast("已注销");
					activity.accessToken = null;
					activity.loadUserInfo();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
