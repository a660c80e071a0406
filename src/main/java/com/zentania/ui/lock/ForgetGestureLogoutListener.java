/*
 * Runs when the user confirms they forgot the gesture. It blanks the stored tempmd5 cookie value
 * and clears the stored lock pattern. It then returns to MainActivity with extras asking for a
 * login that is not an account switch.
 */
package com.zentania.ui.lock;

import android.content.Intent;

import com.zentania.MyApplication;
import com.zentania.bean.Cookies;
import com.zentania.common.DialogCallback;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;

class ForgetGestureLogoutListener implements DialogCallback {
	final CheckGesturePasswordActivity activity;

	ForgetGestureLogoutListener(CheckGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOkClick() {
		// The cookies are written back after the edit, so the blanked value persists.
		Cookies cookies = CookiePrefs.getInstance().getCookies();
		cookies.setTempmd5("");
		CookiePrefs.getInstance().saveCookies(cookies);
		MyApplication.getInstance().getLockPatternUtils().clearLock();

		Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("login", true);
		intent.putExtra("isSwitch", false);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onCancelClick() {

	}
}
