/*
 * Confirm handler for switching account. It blanks the stored tempmd5 cookie value and returns to
 * MainActivity, asking for a login with isSwitch set to true. Unlike the forget-gesture listener,
 * it leaves the stored lock pattern in place.
 */
package com.zentania.ui.lock;

import android.content.Intent;

import com.zentania.bean.Cookies;
import com.zentania.common.DialogCallback;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;

class ForgetGestureSwitchListener implements DialogCallback {
	final CheckGesturePasswordActivity activity;

	ForgetGestureSwitchListener(CheckGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOkClick() {
		Cookies cookies = CookiePrefs.getInstance().getCookies();
		cookies.setTempmd5("");
		CookiePrefs.getInstance().saveCookies(cookies);

		Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("login", true);
		intent.putExtra("isSwitch", true);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onCancelClick() {
		// No Action
	}
}
