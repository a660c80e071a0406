/*
 * Links the recharge confirm dialog to the activity: OK sends the recharge request, and cancel
 * does nothing and leaves the entered amount in place.
 */
package com.zentania.ui.wealth.inout;

import com.zentania.common.DialogCallback;

class RechargeConfirmListener implements DialogCallback {

	final PayOnline4LLPayActivity activity;

	RechargeConfirmListener(PayOnline4LLPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelClick() {

	}

	@Override
	public void onOkClick() {
		activity.requestRecharge();
	}

}
