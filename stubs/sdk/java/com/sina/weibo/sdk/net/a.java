// Stand-in for the Sina Weibo SDK's async request runner. No network: it keeps the last request
// (url, method, parameters with the access_token) for a run to read and answers the listener on the
// main thread. A request with a token succeeds, with a reply made from its parameters (users/show:
// the user's screen_name, revoke: result true, statuses/update: the posted status, friendships/create:
// the followed user); one without a token gets an error. A test's setNextReply gives the next reply.
package com.sina.weibo.sdk.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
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
		final String reply = nextReply != null ? nextReply : success(url, lastParams);
		nextReply = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (reply != null) {
					listener.a(reply);
				} else {
					listener.a(new WeiboException("未授权"));
				}
			}
		});
	}

	private static String success(String url, Map<String, String> params) {
		if (TextUtils.isEmpty(params.get("access_token"))) {
			return null;
		}
		try {
			JSONObject reply = new JSONObject();
			if (url.endsWith("/statuses/update.json")) {
				reply.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()));
				reply.put("id", System.currentTimeMillis());
				reply.put("text", params.get("status"));
			} else if (url.endsWith("/oauth2/revokeoauth2")) {
				reply.put("result", "true");
			} else if (params.containsKey("uid")) {
				reply.put("id", Long.parseLong(params.get("uid")));
				reply.put("screen_name", params.containsKey("screen_name") ? params.get("screen_name") : "微博用户" + params.get("uid"));
			}
			return reply.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
