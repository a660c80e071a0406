/*
 * OK closes the edit-card activity only when the captured result code is "0"; with any other code,
 * and on cancel, the activity stays open for another attempt.
 */
package com.zentania.ui.more.newcard;

import com.zentania.common.DialogCallback;

class EditCardResultListener implements DialogCallback {
	final EditCardResponseCallback parent;
	private final String resultCode;

	EditCardResultListener(EditCardResponseCallback parent, String resultCode) {
		this.parent = parent;
		this.resultCode = resultCode;
	}

	@Override
	public void onOkClick() {
		if ("0".equals(resultCode)) {
			parent.activity.finish();
		}
	}

	@Override
	public void onCancelClick() {
	}
}
