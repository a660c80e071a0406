/*
 * Stores text typed on an input screen as the user's nickname, then refreshes the fields shown on
 * the profile screen.
 */
package com.zentania.ui.guide;

import com.zentania.ui.base.InputActivity;

class NicknameInputListener implements InputActivity.OnResultListener {
	private final Step011_Info info;

	NicknameInputListener(Step011_Info info) {
		this.info = info;
	}

	@Override
	public void onInput(String text) {
		info.userInfo.setNickname(text);
		info.fillInfo();
	}
}
