/*
 * Dialog callback for the "continue withdrawal" prompt. OK resubmits through
 * submitWithdrawConfirmed, and cancel does nothing, so the input screen stays open.
 */
package com.zentania.ui.wealth.inout;

import com.zentania.common.DialogCallback;

class Transfer2BankRetryListener implements DialogCallback {
	
	final Transfer2BankCallback parent;
	
	Transfer2BankRetryListener(Transfer2BankCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onOkClick() {
		// 二次提交确认
		parent.activity.submitWithdrawConfirmed();
	}

	@Override
	public void onCancelClick() {
		
	}
}
