/*
 * Result of the cash check run when the recharge prompt is confirmed: passing opens the online
 * payment screen, while failing asks MainActivity to show its add-card dialog.
 */
package com.zentania.ui;

import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.wealth.inout.PayOnline4LLPayActivity;

class CashCheckCallback implements BaseActivity.CheckUserCashCallBack {
	final CashCheckDialogListener dialogListener;

	CashCheckCallback(CashCheckDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void unPass() {
		dialogListener.activity.toAddCardDialog();
	}

	@Override
	public void onPass() {
		dialogListener.activity.startActivity(PayOnline4LLPayActivity.class);
	}
}
