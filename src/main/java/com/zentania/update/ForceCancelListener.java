/*
 * Relays an Android dialog's cancel event to the owning UpdateManager by calling its notifyCancel
 * method.
 */
package com.zentania.update;

import android.content.DialogInterface;

class ForceCancelListener implements DialogInterface.OnCancelListener {
	final UpdateManager owner;

	ForceCancelListener(UpdateManager updateManager) {
		owner = updateManager;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.notifyCancel();
	}

}
