// Stand-in for the Sina Weibo SDK's SSO handler. No Weibo app or network: authorizing answers on the
// main thread as a user who cancelled, unless a test has called setNextSignIn, which makes the next
// authorize answer signed in with the uid and token it gives.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.a.d;

public class a {

	private static Bundle nextSignIn;

	/** For tests: the next authorize answers signed in (uid must be a number). */
	public static void setNextSignIn(String uid, String token, long expiresInSeconds) {
		nextSignIn = new Bundle();
		nextSignIn.putString("uid", uid);
		nextSignIn.putString("access_token", token);
		nextSignIn.putString("expires_in", String.valueOf(expiresInSeconds));
	}

	public a(Activity activity, b authInfo) {
	}

	public void a(final d listener) {
		final Bundle values = nextSignIn;
		nextSignIn = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (values != null) {
					listener.a(values);
				} else {
					listener.a();
				}
			}
		});
	}

	/** Nothing was started for a result, so there is nothing to forward. */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
