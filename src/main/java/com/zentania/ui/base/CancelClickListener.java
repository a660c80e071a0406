/*
 * Click handler for the share dialog's cancel text: it only dismisses the dialog it was given, so
 * nothing is shared.
 */
package com.zentania.ui.base;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final WebActivity activity;

	private final Dialog dialog;

	CancelClickListener(WebActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

}
