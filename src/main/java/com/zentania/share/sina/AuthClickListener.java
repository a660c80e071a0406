/*
 * Click handler for the title-bar button while no account name is shown; each click starts SSO
 * authorization again on the owning activity.
 */
package com.zentania.share.sina;

import android.view.View;

class AuthClickListener implements View.OnClickListener {
	
	final Share2SinaWeiboActivity activity;

	AuthClickListener(Share2SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startSsoAuthorize();
	}
}
