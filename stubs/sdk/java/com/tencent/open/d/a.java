// Stand-in for the Tencent open SDK's Tencent Weibo call (post a text). No network: it keeps the text
// and token it was handed in lastText and lastToken and answers the listener on the main thread: signed
// in, {"ret":0} (posted); without a token, an error. A test's setNextReply gives the JSONObject (e.g.
// {"ret":100030}) the next post gets.
package com.tencent.open.d;

import android.content.Context;

import com.tencent.tauth.Token;
import com.tencent.tauth.b;
import com.tencent.tauth.c;
import com.tencent.tauth.d;

import org.json.JSONException;
import org.json.JSONObject;

public class a {

	public static String lastText;
	public static Token lastToken;
	private static JSONObject nextReply;

	private final Token token;

	/** For tests: the reply the next post answers with. */
	public static void setNextReply(JSONObject reply) {
		nextReply = reply;
	}

	public a(Context context, Token token) {
		this.token = token;
	}

	public void a(String text, b listener) {
		lastText = text;
		lastToken = token;
		JSONObject reply = nextReply;
		nextReply = null;
		if (reply == null && token != null) {
			try {
				reply = new JSONObject().put("ret", 0).put("msg", "ok");
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		c.answer(listener, reply, new d("未登录"));
	}
}
