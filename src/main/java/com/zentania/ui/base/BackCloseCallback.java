/*
 * Confirm-dialog callback for leaving by the back key: OK finishes the activity, and Cancel leaves
 * it open.
 */
package com.zentania.ui.base;

import com.zentania.common.DialogCallback;

class BackCloseCallback implements DialogCallback {

	final WebActivity activity;

	BackCloseCallback(WebActivity activity) {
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
