// Stand-in for the Tencent open SDK's user info call (obfuscated name as the app imports it). No network:
// it keeps the token it was handed in lastToken and answers the listener on the main thread: signed in,
// with the user's nickname (made from the openid); without a token, an error. A test's setNextReply
// gives the JSONObject the next call gets.
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.Token;
import com.tencent.tauth.b;
import com.tencent.tauth.c;
import com.tencent.tauth.d;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

	public static Token lastToken;
	private static JSONObject nextReply;

	private final Token token;

	/** For tests: the reply the next user info call answers with. */
	public static void setNextReply(JSONObject reply) {
		nextReply = reply;
	}

	public a_2(Context context, Token token) {
		this.token = token;
	}

	public void a(b listener) {
		lastToken = token;
		JSONObject reply = nextReply;
		nextReply = null;
		if (reply == null && token != null) {
			try {
				reply = new JSONObject().put("ret", 0).put("nickname", "QQ用户" + token.openId);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		c.answer(listener, reply, new d("未登录"));
	}
}
