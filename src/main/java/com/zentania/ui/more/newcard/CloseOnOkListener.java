/*
 * Dialog callback that finishes the add-card activity when OK is pressed; cancel does nothing.
 */
package com.zentania.ui.more.newcard;

import com.zentania.common.DialogCallback;

class CloseOnOkListener implements DialogCallback {
	final AddCardLLpay activity;

	CloseOnOkListener(AddCardLLpay activity) {
		this.activity = activity;
	}

	@Override
	public void onOkClick() {
		activity.finish();
	}

	@Override
	public void onCancelClick() {
	}
}
