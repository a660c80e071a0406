/*
 * Stores text typed on an input screen as the user's email, then refreshes the fields shown on the
 * profile screen.
 */
package com.zentania.ui.guide;

import com.zentania.ui.base.InputActivity;

class EmailInputListener implements InputActivity.OnResultListener {

	private final Step011_Info info;

	EmailInputListener(Step011_Info info) {
		this.info = info;
	}

	@Override
	public void onInput(String text) {
		info.userInfo.setEmail(text);
		info.fillInfo();
	}
}
