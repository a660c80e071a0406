// Stand-in for the Tencent open SDK's Tencent Weibo call (post a text). No network: it keeps the text
// and token it was handed in lastText and lastToken and answers the listener on the main thread with
// an error, unless a test has called setNextReply, whose JSONObject (e.g. {"ret":0}) the next post gets.
package com.tencent.open.d;

import android.content.Context;

import com.tencent.tauth.Token;
import com.tencent.tauth.b;
import com.tencent.tauth.c;
import com.tencent.tauth.d;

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
		c.answer(listener, reply, new d("网络不可用"));
	}
}
