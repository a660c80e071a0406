// Stand-in for the Sina Weibo SDK's async request runner. No network: it keeps the last request
// (url, method, parameters with the access_token) for a run to read and answers the listener on the
// main thread with an error, unless a test has called setNextReply, whose text the next request gets.
package com.sina.weibo.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import java.util.LinkedHashMap;
import java.util.Map;

public class a {

	public static String lastUrl;
	public static String lastMethod;
	public static Map<String, String> lastParams;
	private static String nextReply;

	/** For tests: the text the next request answers with. */
	public static void setNextReply(String reply) {
		nextReply = reply;
	}

	public static void a(String url, g params, String httpMethod, final f listener) {
		lastUrl = url;
		lastMethod = httpMethod;
		lastParams = new LinkedHashMap<String, String>(params.values);
		final String reply = nextReply;
		nextReply = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (reply != null) {
					listener.a(reply);
				} else {
					listener.a(new WeiboException("网络不可用"));
				}
			}
		});
	}
}
