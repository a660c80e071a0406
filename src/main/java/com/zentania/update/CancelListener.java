/*
 * When the progress dialog is cancelled, for example with the back key, switches the download
 * display to a status-bar notification.
 */
package com.zentania.update;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	final DownloadProgressDialog owner;

	CancelListener(DownloadProgressDialog downloadProgressDialog) {
		owner = downloadProgressDialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.showNotification();
	}

}
