/*
 * Receives the SSO authorization result. On completion it builds a token from the returned Bundle
 * and stores it on the activity. If accessToken.a() is true, the token is saved, user info is
 * reloaded and a success toast shows. Otherwise the failure toast adds any code value from the
 * bundle. Cancel shows a toast; errors are only logged.
 */
package com.zentania.share.sina;

import android.os.Bundle;
import android.text.TextUtils;

import com.zentania.common.Logger;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.d;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthListener implements d {
	
	final Share2SinaWeiboActivity activity;

	WeiboAuthListener(Share2SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Bundle values) {
		// The activity's token is replaced even when the check below fails, so later calls see
		// this value.
		activity.accessToken = a_2.a(values);
		if (activity.accessToken.a()) {
			WeiboTokenStore.saveToken(activity, activity.accessToken);
			activity.loadUserInfo();
			activity.showToast("授权成功");
		} else {
			String code = values.getString("code");
			String message = "授权失败";
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			activity.showToast(message);
		}
	}

	@Override
	public void a() {
		activity.showToast("授权取消");
	}

	@Override
	public void a(WeiboException e) {
		Logger.logErrorMessage(e.getMessage());
	}
}
