/*
 * Posts a text status to Weibo through the base class's executeRequest, with the access token
 * given to the constructor.
 */
package com.zentania.share.sina;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.net.f;
import com.sina.weibo.sdk.net.g;

public class StatusShareApi extends AbstractWeiboApi {
	
	public StatusShareApi(a_2 accessToken) {
		super(accessToken);
	}
	
	public void postStatus(String text, String lat, String lon, f requestListener) {
		g params = new g();
		params.a("status", text);
		// Each coordinate is sent only when it is given, and each is added on its own.
		if (lat != null) {
			params.a("lat", lat);
		}
		if (lon != null) {
			params.a("long", lon);
		}
		String url = "https://api.weibo.com/2/statuses/update.json";
		executeRequest(url, params, "POST", requestListener);
	}
}
