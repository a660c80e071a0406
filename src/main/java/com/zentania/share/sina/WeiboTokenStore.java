/*
 * Persists the Weibo token in one SharedPreferences file under the keys uid, access_token and
 * expires_in. loadToken returns a new token for any non-null context, filled with empty strings
 * and 0 when nothing is saved, and null only for a null context. saveToken writes the three values
 * and clearToken erases every key in the file. Each write uses commit, so it finishes before the
 * method returns.
 */
package com.zentania.share.sina;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.a_2;

public class WeiboTokenStore {
	
	public static a_2 loadToken(Context context) {
		if (context == null) {
			return null;
		}

		a_2 token = new a_2();
		SharedPreferences preferences =
				context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		token.a(preferences.getString("uid", ""));
		token.b(preferences.getString("access_token", ""));
		token.a(preferences.getLong("expires_in", 0));
		return token;
	}

	public static void saveToken(Context context, a_2 token) {
		if (context == null || token == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("uid", token.b());
		editor.putString("access_token", token.c());
		editor.putLong("expires_in", token.d());
		editor.commit();
	}

	public static void clearToken(Context context) {
		if (context == null) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}
}
