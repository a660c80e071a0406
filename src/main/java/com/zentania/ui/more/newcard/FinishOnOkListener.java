/*
 * Closes the add-card activity when OK is pressed in the dialog shown after a successful bind;
 * cancel does nothing.
 */
package com.zentania.ui.more.newcard;

import com.zentania.common.DialogCallback;

class FinishOnOkListener implements DialogCallback {
	final BindCardCallback parent;

	FinishOnOkListener(BindCardCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onOkClick() {
		parent.activity.finish();
	}

	@Override
	public void onCancelClick() {
	}
}
