/*
 * Handles a tap in the bank choice dialog by storing the chosen bank on the Step03 screen and
 * showing its name.
 */
package com.zentania.ui.guide;

import android.content.DialogInterface;

/**
 * 选择发卡行
 */
class BankDialogListener implements DialogInterface.OnClickListener {

	private final Step03 step;

	BankDialogListener(Step03 step) {
		this.step = step;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The tapped row index is used directly, so the dialog rows must be in the same order as
		// bankList.
		step.selectedBank = step.bankList.get(which);
		step.selectBankTextView.setText(step.selectedBank.getBankname());
	}

}
