/*
 * Cancelling the optional-update dialog, for example with the back key, is reported like the
 * cancel button, through notifyCancel.
 */
package com.zentania.update;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnCancelListener {
	final UpdateManager owner;

	UpdateCancelListener(UpdateManager updateManager) {
		owner = updateManager;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.notifyCancel();
	}

}
