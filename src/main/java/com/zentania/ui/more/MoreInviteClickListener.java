package com.zentania.ui.more;

import android.view.View;

import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.my.MyInviteCodeActivity;

class MoreInviteClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    MoreInviteClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (CookiePrefs.getInstance().isLoggedIn()) {
            fragment.startActivity(MyInviteCodeActivity.class);
        } else {
            fragment.startActivity(RegisterPhoneActivity.class);
        }
    }
}
