/*
 * Wraps the user endpoints held in URL_MAP. fetchUserInfo uses key 0, users/show, with the uid
 * sent as a GET parameter.
 */
package com.zentania.share.sina;

import android.util.SparseArray;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.net.f;
import com.sina.weibo.sdk.net.g;

public class UserApi extends AbstractWeiboApi {
	
	/**
	 * A missing key gives null from SparseArray.get, which executeRequest treats as an empty URL
	 * and rejects.
	 */
	private static final SparseArray<String> URL_MAP = new SparseArray<String>();
	
	static {
		URL_MAP.put(0, "https://api.weibo.com/2/users/show.json");
		URL_MAP.put(1, "https://api.weibo.com/2/users/domain_show.json");
		URL_MAP.put(2, "https://api.weibo.com/2/users/counts.json");
	}
	
	public UserApi(a_2 accessToken) {
		super(accessToken);
	}
	
	public void fetchUserInfo(long uid, f requestListener) {
		g params = new g();
		params.a("uid", uid);
		
		executeRequest(URL_MAP.get(0), params, "GET", requestListener);
	}
}
