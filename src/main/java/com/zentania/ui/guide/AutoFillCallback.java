/*
 * Receives an SMS code from a listener, writes it into the registration screen's code field and
 * shows a toast confirming the auto-fill.
 */
package com.zentania.ui.guide;

import com.zentania.SmsCodeListener;

class AutoFillCallback implements SmsCodeListener {

	private final Step010_Reg reg;

	AutoFillCallback(Step010_Reg activity) {
		this.reg = activity;
	}

	@Override
	public void onCodeReceived(String code) {

		reg.codeEditText.setText(code);
		reg.showToast("已自动填写短信验证码");
	}

}
