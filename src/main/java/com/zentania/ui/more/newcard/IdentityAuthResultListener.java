/*
 * On OK with result code "0", sets RESULT_OK on the identity form and closes it, so the activity
 * that launched it receives RESULT_OK; any other code, or cancel, leaves the form open.
 */
package com.zentania.ui.more.newcard;

import android.app.Activity;

import com.zentania.common.DialogCallback;

class IdentityAuthResultListener implements DialogCallback {
	final IdentityAuthCallback parent;
	private final String resultCode;

	IdentityAuthResultListener(IdentityAuthCallback parent, String resultCode) {
		this.parent = parent;
		this.resultCode = resultCode;
	}

	@Override
	public void onOkClick() {
		if ("0".equals(resultCode)) {
			parent.activity.setResult(Activity.RESULT_OK);
			parent.activity.finish();
		}
	}

	@Override
	public void onCancelClick() {
	}
}
