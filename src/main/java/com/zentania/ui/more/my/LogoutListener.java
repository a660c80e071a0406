/*
 * Logs out when the exit prompt is confirmed: it blanks uid and tempmd5 in the stored cookies,
 * saves them, hides the exit button and closes MyActivity. Cancelling does nothing.
 */
package com.zentania.ui.more.my;

import android.view.View;

import com.zentania.bean.Cookies;
import com.zentania.common.DialogCallback;
import com.zentania.prefs.CookiePrefs;

class LogoutListener implements DialogCallback {

    final MyActivity activity;
    
    LogoutListener(MyActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onCancelClick() {

    }

    @Override
    public void onOkClick() {

	Cookies cookies = CookiePrefs.getInstance().getCookies();
	cookies.setUid("");
	cookies.setTempmd5("");
	CookiePrefs.getInstance().saveCookies(cookies);
	activity.exitButton.setVisibility(View.GONE);
	activity.finish();
    }

}
