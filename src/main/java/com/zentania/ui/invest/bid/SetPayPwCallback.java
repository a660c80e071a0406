/*
 * Receives the result of checkUserCash after the 502 no-password reply. On pass it opens
 * EditPayPWActivity; otherwise it shows the add-card dialog. No balance refresh is requested.
 */
package com.zentania.ui.invest.bid;

import com.zentania.ui.base.BaseActivity.CheckUserCashCallBack;
import com.zentania.ui.login.EditPayPWActivity;

/**
 * 设置交易密码
 */
class SetPayPwCallback implements CheckUserCashCallBack {
	
	final SetPayPwDialogListener dialogListener;
	
	SetPayPwCallback(SetPayPwDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}
	
	@Override
	public void onPass() {
		dialogListener.handler.activity.startActivity(EditPayPWActivity.class); 
	}

	@Override
	public void unPass() {
		dialogListener.handler.activity.toAddCardDialog();
	}
	
}
