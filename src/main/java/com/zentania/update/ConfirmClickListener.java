/*
 * The dialog's confirm button hides the dialog and moves progress to a notification; dismiss does
 * not fire the cancel listener, so showNotification runs once.
 */
package com.zentania.update;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final DownloadProgressDialog owner;

	ConfirmClickListener(DownloadProgressDialog downloadProgressDialog) {
		owner = downloadProgressDialog;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		owner.showNotification();
	}

}
