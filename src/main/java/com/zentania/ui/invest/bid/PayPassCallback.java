/*
 * Receives the result of checkUserCash started from the insufficient-balance dialog. On pass it
 * sets needRefresh and opens PayOnline4LLPayActivity; otherwise it shows the add-card dialog.
 */
package com.zentania.ui.invest.bid;

import com.zentania.ui.base.BaseActivity.CheckUserCashCallBack;
import com.zentania.ui.wealth.inout.PayOnline4LLPayActivity;

/**
 * 检查通过后跳转充值
 */
class PayPassCallback implements CheckUserCashCallBack {
	
	final CashCheckDialogListener dialogListener;
	
	PayPassCallback(CashCheckDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void onPass() {
		// Set before leaving so onResume reloads the balance when the user comes back from
		// recharging.
		dialogListener.activity.needRefresh = true;
		dialogListener.activity.startActivity(PayOnline4LLPayActivity.class);
	}

	@Override
	public void unPass() {
		dialogListener.activity.toAddCardDialog();
	}
	
}
