/*
 * Handles the button of the insufficient-balance dialog raised by checkBalance: OK runs the
 * activity's checkUserCash with a PayPassCallback, and cancel does nothing.
 */
package com.zentania.ui.invest.bid;

import com.zentania.common.DialogCallback;

/**
 * 余额不足对话框提示充值的按钮listener
 */
class CashCheckDialogListener implements DialogCallback {
	
	final BidConfirmActivity activity;
	
	CashCheckDialogListener(BidConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOkClick() {
		activity.checkUserCash(new PayPassCallback(this));
	}

	@Override
	public void onCancelClick() {
	}

}
