/*
 * Confirm-button handler: it sends the edited text, then a space, then the share url from the
 * intent through the activity's shareText.
 */
package com.zentania.share.tqq;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final Share2TTWeiboActivity activity;

	ShareClickListener(Share2TTWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String title = activity.titleEditText.getText().toString();
		activity.shareText(title+" "+activity.shareUrl);
	}
}
