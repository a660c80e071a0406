/*
 * Handles the invest title bar's left menu. A logged-in user goes to the invite-code screen and
 * anyone else to phone registration, with the login state checked on each click.
 */
package com.zentania.ui.invest;

import android.view.View;

import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.my.MyInviteCodeActivity;

class ProInviteClickListener implements View.OnClickListener {
    final InvestFragment fragment;
    ProInviteClickListener(InvestFragment investFragment) {
        this.fragment = investFragment;
    }
    @Override
    public void onClick(View v) {
        if (CookiePrefs.getInstance().isLoggedIn()) {
        	fragment.startActivity(MyInviteCodeActivity.class);
        } else {
        	fragment.startActivity(RegisterPhoneActivity.class);
        }
        
    }
}
