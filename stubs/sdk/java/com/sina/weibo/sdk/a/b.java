// Stand-in for the Sina Weibo SDK's auth info (app key, redirect url, scope) handed to the SSO handler.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class b {

	public b(Context context, String appKey, String redirectUrl, String scope) {
	}
}
