/*
 * Routes a click on the home invite entry by login state. A logged-in user opens the invite-code
 * screen, and anyone else is sent to phone registration, with the state read on each click.
 */
package com.zentania.ui.home;

import android.view.View;

import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.my.MyInviteCodeActivity;

class InviteCodeClickListener implements View.OnClickListener {
    final HomeFragment home;
    InviteCodeClickListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }
    @Override
    public void onClick(View v) {
        if (CookiePrefs.getInstance().isLoggedIn()) {
        	home.startActivity(MyInviteCodeActivity.class);
        } else {
        	home.startActivity(RegisterPhoneActivity.class);
        }
        
    }
}
