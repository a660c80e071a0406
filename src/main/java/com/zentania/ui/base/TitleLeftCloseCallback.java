/*
 * Confirm-dialog callback for the title bar's left button: OK finishes the activity, and Cancel
 * does nothing.
 */
package com.zentania.ui.base;

import com.zentania.common.DialogCallback;

class TitleLeftCloseCallback implements DialogCallback {

	final WebActivity activity;

	TitleLeftCloseCallback(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelClick() {

	}

	@Override
	public void onOkClick() {
		activity.finish();
	}

}
