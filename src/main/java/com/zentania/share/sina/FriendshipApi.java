/*
 * Wraps the friendships create endpoint: followUser sends uid and screen_name as a POST through
 * executeRequest, which adds the token.
 */
package com.zentania.share.sina;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.net.f;
import com.sina.weibo.sdk.net.g;

public class FriendshipApi extends AbstractWeiboApi {
	
	public FriendshipApi(a_2 accessToken) {
		super(accessToken);
	}
	
	public void followUser(long uid, String screenName, f requestListener) {
		g params = new g();
		params.a("uid", uid);
		params.a("screen_name", screenName);
		String url = "https://api.weibo.com/2/friendships/create.json";
		executeRequest(url, params, "POST", requestListener);
	}
}
