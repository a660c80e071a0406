/*
 * Handles the OK button of the 501 "balance too low" dialog by running checkUserCash with a
 * RechargeCallback; cancel does nothing.
 */
package com.zentania.ui.invest.bid;

import com.zentania.common.DialogCallback;

/**
 * 投标结果对话框（余额不足，请先充值）的按钮listener
 */
class RechargeDialogListener implements DialogCallback {

	final InvestResponseHandler handler;

	RechargeDialogListener(InvestResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onOkClick() {
		handler.activity.checkUserCash(new RechargeCallback(this));
	}

	@Override
	public void onCancelClick() {
	}

}
