/*
 * Handles the OK button of the 505 dialog by running checkUserCash with a ResetPayPwCallback;
 * cancel does nothing.
 */
package com.zentania.ui.invest.bid;

import com.zentania.common.DialogCallback;

/**
 * 找回交易密码
 */
class ResetPayPwDialogListener implements DialogCallback {
	
	final InvestResponseHandler handler;
	
	ResetPayPwDialogListener(InvestResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onOkClick() {
		handler.activity.checkUserCash(new ResetPayPwCallback(this));
	}

	@Override
	public void onCancelClick() {
	}

}
