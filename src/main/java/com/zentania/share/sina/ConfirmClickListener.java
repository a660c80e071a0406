/*
 * Posts the edited text with the shared URL appended after a space, so the URL goes out even
 * though the field only ever shows title and intro.
 */
package com.zentania.share.sina;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	
	final Share2SinaWeiboActivity activity;

	ConfirmClickListener(Share2SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String title = activity.titleEditText.getText().toString();
		String content = title + " " + activity.sharedUrl;
		activity.shareStatus(content);
	}
}
