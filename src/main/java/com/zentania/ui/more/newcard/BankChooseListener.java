/*
 * Stores the bank picked in the chooser dialog on the add-card activity and shows its name; the
 * clicked position indexes bankList directly, so the rows must follow bankList order.
 */
package com.zentania.ui.more.newcard;

import android.content.DialogInterface;

class BankChooseListener implements DialogInterface.OnClickListener {
	final AddCardLLpay activity;

	BankChooseListener(AddCardLLpay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedBank = activity.bankList.get(which);
		activity.selectBankView.setText(activity.selectedBank.getBankname());
	}
}
