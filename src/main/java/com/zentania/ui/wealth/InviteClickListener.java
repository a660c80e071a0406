/*
 * Left title-bar button of WealthFragment. Logged-in users go to MyInviteCodeActivity and anyone
 * else to RegisterPhoneActivity, judged by CookiePrefs.isLoggedIn at click time.
 */
package com.zentania.ui.wealth;

import android.view.View;

import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.my.MyInviteCodeActivity;

class InviteClickListener implements View.OnClickListener {
  final WealthFragment fragment;

  InviteClickListener(WealthFragment fragment) {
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
