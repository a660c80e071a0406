/*
 * Base for the Weibo API wrappers: each subclass builds a URL and a parameter set and calls
 * executeRequest, which adds an access_token parameter filled from accessToken and passes the
 * request to the SDK's network layer.
 */
package com.zentania.share.sina;

import android.text.TextUtils;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.net.f;
import com.sina.weibo.sdk.net.g;

public abstract class AbstractWeiboApi {
	
	private static final String LOG_TAG = AbstractWeiboApi.class.getName();
	
	protected a_2 accessToken;
	
	public AbstractWeiboApi(a_2 accessToken) {
		this.accessToken = accessToken;
	}
	
	protected void executeRequest(String url, g params, String method, f requestListener) {
		// A null token, params or listener, or an empty url or method, skips the request and only
		// logs, so the listener is never called.
		if (accessToken != null && !TextUtils.isEmpty(url) && params != null && 
				!TextUtils.isEmpty(method) && requestListener != null) {
			params.a("access_token", accessToken.c());
			com.sina.weibo.sdk.net.a.a(url, params, method, requestListener);
		} else {
			com.sina.weibo.sdk.b.a.c(LOG_TAG, "Argument error!");
		}
	}
}
