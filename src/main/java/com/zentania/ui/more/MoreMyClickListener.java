package com.zentania.ui.more;

import android.view.View;

import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.my.MyActivity;

class MoreMyClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    MoreMyClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (CookiePrefs.getInstance().isLoggedIn()) {
            fragment.startActivity(MyActivity.class);
        } else {
            fragment.startActivity(RegisterPhoneActivity.class);
        }
    }
}
