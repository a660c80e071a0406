/*
 * Click listener that only finishes the Transfer2BankConfirmActivity it holds, closing the confirm
 * screen.
 */
package com.zentania.ui.wealth.inout;

import android.view.View;

class Transfer2BankConfirmCloseListener implements View.OnClickListener {

	final Transfer2BankConfirmActivity activity;
	
	Transfer2BankConfirmCloseListener(Transfer2BankConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
