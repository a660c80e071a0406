/*
 * Bottom-bar selection handler: tab index 2 requires a login according to CookiePrefs. Without
 * one, it sets MainActivity.pendingTabIndex to 1 and opens RegisterPhoneActivity; otherwise it
 * switches tabs.
 */
package com.zentania.ui;

import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.view.BottomBar;

class TabSelectListener implements BottomBar.OnSelectClickListener {
	final MainActivity activity;

	TabSelectListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int i) {
		if (i == 2 && (!CookiePrefs.getInstance().isLoggedIn())) {
			MainActivity.pendingTabIndex = 1;
			activity.startActivity(RegisterPhoneActivity.class);
		} else {
			activity.switchTab(i);
		}
	}
}
