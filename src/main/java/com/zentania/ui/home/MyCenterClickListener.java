/*
 * Opens the user's account screen from home when logged in and the phone registration screen
 * otherwise, reading the login state fresh on each click.
 */
package com.zentania.ui.home;

import android.view.View;

import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.my.MyActivity;

class MyCenterClickListener implements View.OnClickListener {
    final HomeFragment home;
    MyCenterClickListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }
    @Override
    public void onClick(View v) {
        if (CookiePrefs.getInstance().isLoggedIn()) {
        	home.startActivity(MyActivity.class);
        } else {
        	home.startActivity(RegisterPhoneActivity.class);
        }
    }
}
