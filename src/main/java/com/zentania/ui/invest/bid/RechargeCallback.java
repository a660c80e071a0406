/*
 * Receives the result of checkUserCash after the server's 501 reply. On pass it sets needRefresh
 * and opens PayOnline4LLPayActivity; otherwise it shows the add-card dialog.
 */
package com.zentania.ui.invest.bid;

import com.zentania.ui.base.BaseActivity;
import com.zentania.ui.wealth.inout.PayOnline4LLPayActivity;

class RechargeCallback implements BaseActivity.CheckUserCashCallBack {

	final RechargeDialogListener dialogListener;

	RechargeCallback(RechargeDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void onPass() {
		// Reaches the activity through the dialog listener and the response handler; the flag
		// makes onResume reload the balance on return.
		dialogListener.handler.activity.needRefresh = true;
		dialogListener.handler.activity.startActivity(PayOnline4LLPayActivity.class);
	}

	@Override
	public void unPass() {
		dialogListener.handler.activity.toAddCardDialog();
	}

}
