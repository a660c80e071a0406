/*
 * Stores the chosen sex as "1" for row 0 or "2" for row 1, then refreshes the profile fields;
 * other rows change nothing.
 */
package com.zentania.ui.guide;

import android.content.DialogInterface;

class SexDialogListener implements DialogInterface.OnClickListener {
	private final Step011_Info info;

	SexDialogListener(Step011_Info info) {
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			info.userInfo.setSex("1");
		} else if (which == 1) {
			info.userInfo.setSex("2");
		}
		info.fillInfo();
	}
}
