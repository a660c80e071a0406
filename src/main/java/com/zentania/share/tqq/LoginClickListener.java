/*
 * Click handler set on the title's right text while no nickname is shown; a click starts login on
 * the share activity.
 */
package com.zentania.share.tqq;

import android.view.View;

class LoginClickListener implements View.OnClickListener{
    final Share2TTWeiboActivity activity;

    LoginClickListener(Share2TTWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.startLogin();
	}
}
