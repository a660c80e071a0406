/*
 * Handles the OK button of the 502 "no trade password yet" dialog by running checkUserCash with a
 * SetPayPwCallback; cancel does nothing.
 */
package com.zentania.ui.invest.bid;

import com.zentania.common.DialogCallback;

/**
 * 投标结果对话框（尚未设置交易密码，立即设置？）的按钮listener
 */
class SetPayPwDialogListener implements DialogCallback {
	
	final InvestResponseHandler handler;
	
	SetPayPwDialogListener(InvestResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onOkClick() {
		handler.activity.checkUserCash(new SetPayPwCallback(this));
	}

	@Override
	public void onCancelClick() {
	}

}
