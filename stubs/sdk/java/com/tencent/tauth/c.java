// Stand-in for the Tencent open SDK's main object (QQ login, logout, share to QQ). No QQ app or network:
// login answers as a user who cancelled, unless a test has called setNextSignIn, which makes the next
// login answer signed in with the openid and token it gives. Share to QQ keeps the bundle it was handed
// in lastShare and answers with an error, unless a test has called setNextShareReply. Answers come on
// the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class c {

	public static Bundle lastShare;
	private static Token nextSignIn;
	private static JSONObject nextShareReply;

	private Token token;

	/** For tests: the next login answers signed in. */
	public static void setNextSignIn(String openId, String accessToken) {
		nextSignIn = new Token(openId, accessToken);
	}

	/** For tests: the reply the next share to QQ answers with. */
	public static void setNextShareReply(JSONObject reply) {
		nextShareReply = reply;
	}

	public static c a(String appId, Context context) {
		return new c();
	}

	/** The session is valid while signed in. */
	public boolean a() {
		return token != null;
	}

	public Token c() {
		return token;
	}

	public void a(Activity activity, String scope, final b listener) {
		final Token signIn = nextSignIn;
		nextSignIn = null;
		if (signIn == null) {
			answer(listener, null, null);
			return;
		}
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", signIn.openId);
			response.put("access_token", signIn.accessToken);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		// The session starts when the answer comes back, as when the QQ app returns to the caller.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				token = signIn;
				listener.a(response);
			}
		});
	}

	public void a(Activity activity, String scope, b listener, String p1, String p2, String p3) {
		a(activity, scope, listener);
	}

	public void a(Context context) {
		token = null;
	}

	public void a(Activity activity, Bundle params, b listener) {
		lastShare = new Bundle(params);
		JSONObject reply = nextShareReply;
		nextShareReply = null;
		answer(listener, reply, new d("网络不可用"));
	}

	/** Posts an answer to the main thread: the response, else the error, else a cancel. */
	public static void answer(final b listener, final Object response, final d error) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (response != null) {
					listener.a(response);
				} else if (error != null) {
					listener.a(error);
				} else {
					listener.a();
				}
			}
		});
	}
}
