/*
 * Handles the prompt shown when no trade password is set: OK opens EditPayPWActivity through the
 * callback's activity, and cancel closes the dialog without further action.
 */
package com.zentania.ui.wealth.inout;

import com.zentania.common.DialogCallback;
import com.zentania.ui.login.EditPayPWActivity;

class SetPasswordDialogListener implements DialogCallback {

	final TradePasswordCallback callback;

	SetPasswordDialogListener(TradePasswordCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onOkClick() {
		// 立即设置按钮的点击后处理，提供按钮跳转到指定界面。
		callback.activity.startActivity(EditPayPWActivity.class);
	}

}
