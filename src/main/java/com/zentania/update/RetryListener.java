/*
 * Confirm on the retry dialog starts the download again; cancel does nothing, so the listener gets
 * no callback.
 */
package com.zentania.update;

import com.zentania.common.DialogCallback;

class RetryListener implements DialogCallback {
	final UpdateManager owner;

	RetryListener(UpdateManager updateManager) {
		owner = updateManager;
	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onOkClick() {
		owner.startDownload();
	}

}
