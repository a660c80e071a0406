/*
 * Buttons of the optional-update dialog: cancel reports through notifyCancel to the listener,
 * confirm starts the download with startDownload.
 */
package com.zentania.update;

import com.zentania.common.DialogCallback;

class UpdateChoiceListener implements DialogCallback {
	final UpdateManager owner;

	UpdateChoiceListener(UpdateManager updateManager) {
		owner = updateManager;
	}

	@Override
	public void onCancelClick() {
		owner.notifyCancel();
	}

	@Override
	public void onOkClick() {
		owner.startDownload();
	}

}
