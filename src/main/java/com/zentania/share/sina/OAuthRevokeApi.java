/*
 * Wraps the OAuth revoke endpoint; the request carries only the access_token that executeRequest
 * adds.
 */
package com.zentania.share.sina;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.net.f;
import com.sina.weibo.sdk.net.g;

public class OAuthRevokeApi extends AbstractWeiboApi {
	
	public OAuthRevokeApi(a_2 accessToken) {
		super(accessToken);
	}
	
	public void revokeOauth(f requestListener) {
		String url = "https://api.weibo.com/oauth2/revokeoauth2";
		// An empty params object is still needed, because executeRequest drops requests whose
		// params are null.
		g params = new g();
		executeRequest(url, params, "POST", requestListener);
	}
}
