/*
 * Opens YYYActivity2 for a logged-in user and the phone registration screen otherwise, checking
 * the login state again on every click.
 */
package com.zentania.ui.home;

import android.view.View;

import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.log.YYYActivity2;

class YYYClickListener implements View.OnClickListener {
    final HomeFragment home;
    YYYClickListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }
    @Override
    public void onClick(View v) {
        if (CookiePrefs.getInstance().isLoggedIn()) {
        	home.startActivity(YYYActivity2.class);
        } else {
        	home.startActivity(RegisterPhoneActivity.class);
        }
    }
}
