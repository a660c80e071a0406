/*
 * Right title-bar icon of WealthFragment. Logged-in users open MessageListActivity and others
 * RegisterPhoneActivity; the login state is read from CookiePrefs on every click.
 */
package com.zentania.ui.wealth;

import android.view.View;

import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.login.RegisterPhoneActivity;
import com.zentania.ui.more.other.MessageListActivity;

class MessageClickListener implements View.OnClickListener {
  final WealthFragment fragment;

  MessageClickListener(WealthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (CookiePrefs.getInstance().isLoggedIn()) {
      fragment.startActivity(MessageListActivity.class);
    } else {
      fragment.startActivity(RegisterPhoneActivity.class);
    }
  }
}
