/*
 * On OK, opens IdentityAuthActivity for a result, and that result reaches the add-card activity's
 * onActivityResult with request code 111. Cancel does nothing.
 */
package com.zentania.ui.more.newcard;

import android.content.Intent;

import com.zentania.common.DialogCallback;

class StartIdentityAuthListener implements DialogCallback {
	final AddCardLLpay activity;

	StartIdentityAuthListener(AddCardLLpay activity) {
		this.activity = activity;
	}

	@Override
	public void onOkClick() {
		Intent intent = new Intent(activity, IdentityAuthActivity.class);
		activity.startActivityForResult(intent, 111);
	}

	@Override
	public void onCancelClick() {
	}
}
