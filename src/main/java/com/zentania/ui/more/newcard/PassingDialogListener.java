/*
 * Handles the under-review dialog. OK opens IdentityInfoActivity in reviewing mode with the
 * captured name and ID number, and both OK and cancel then finish the add-card activity.
 */
package com.zentania.ui.more.newcard;

import com.zentania.common.DialogCallback;

class PassingDialogListener implements DialogCallback {
	final VerificationResultListener parent;
	private final String realName;
	private final String identityNo;

	PassingDialogListener(VerificationResultListener parent, String realName, String identityNo) {
		this.parent = parent;
		this.realName = realName;
		this.identityNo = identityNo;
	}

	@Override
	public void onOkClick() {
		IdentityInfoActivity.start(parent.activity, realName, identityNo, true);
		parent.activity.finish();
	}

	@Override
	public void onCancelClick() {
		parent.activity.finish();
	}
}
