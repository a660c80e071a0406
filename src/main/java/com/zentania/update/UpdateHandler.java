/*
 * Maps result codes posted to UpdateManager's resultHandler onto its UI actions: 0 offers a retry,
 * 1 installs apkFile, 2 shows the storage error, and other codes are ignored.
 */
package com.zentania.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateManager owner;

	UpdateHandler(UpdateManager updateManager) {
		owner = updateManager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		/** download failed */
		case 0:
			owner.showRetryDialog();
			break;
		/** download success */
		case 1:
			owner.installApk(owner.apkFile);
			break;
		/** download failed for lack of storage */
		case 2:
			owner.showDownloadError();
			break;

		default:
			break;
		}
	}

}
