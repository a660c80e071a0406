/*
 * Handles the not-verified dialog: OK starts IdentityAuthActivity, and both OK and cancel finish
 * the add-card activity.
 */
package com.zentania.ui.more.newcard;

import com.zentania.common.DialogCallback;

class UnverifiedDialogListener implements DialogCallback {
	final VerificationResultListener parent;

	UnverifiedDialogListener(VerificationResultListener parent) {
		this.parent = parent;
	}

	@Override
	public void onOkClick() {
		parent.activity.startActivity(IdentityAuthActivity.class);
		parent.activity.finish();
	}

	@Override
	public void onCancelClick() {
		parent.activity.finish();
	}
}
