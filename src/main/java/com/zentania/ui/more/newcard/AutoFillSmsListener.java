/*
 * Writes a received SMS code into the add-card activity's code field and tells the user it was
 * filled in automatically.
 */
package com.zentania.ui.more.newcard;

import com.zentania.SmsCodeListener;

class AutoFillSmsListener implements SmsCodeListener {
	final AddCardLLpay activity;

	AutoFillSmsListener(AddCardLLpay activity) {
		this.activity = activity;
	}

	@Override
	public void onCodeReceived(String smsCode) {
		activity.codeEditView.setText(smsCode);
		activity.showToast("已自动填写短信验证码");
	}
}
