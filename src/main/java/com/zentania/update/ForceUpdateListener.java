/*
 * Routes a DialogCallback's two button clicks to the owning UpdateManager: OK calls startDownload
 * and cancel calls notifyCancel.
 */
package com.zentania.update;

import com.zentania.common.DialogCallback;

class ForceUpdateListener implements DialogCallback {
	final UpdateManager owner;

	ForceUpdateListener(UpdateManager updateManager) {
		owner = updateManager;
	}

	@Override
	public void onCancelClick() {
		// Same call that ForceCancelListener makes, so the cancel button and a dialog cancel reach
		// UpdateManager identically.
		owner.notifyCancel();
	}

	@Override
	public void onOkClick() {
		owner.startDownload();
	}

}
