/*
 * Listener for MainActivity's recharge prompt: OK runs checkUserCash with a CashCheckCallback, and
 * cancel does nothing.
 */
package com.zentania.ui;

import com.zentania.common.DialogCallback;

class CashCheckDialogListener implements DialogCallback {
	final MainActivity activity;

	CashCheckDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOkClick() {
		activity.checkUserCash(new CashCheckCallback(this));
	}

	@Override
	public void onCancelClick() {

	}

}
