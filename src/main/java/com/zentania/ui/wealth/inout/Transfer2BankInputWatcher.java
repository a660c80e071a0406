/*
 * Text watcher that enables the activity's confirm button only when both the amount field and the
 * trade password field are non-empty, and rechecks both on every edit.
 */
package com.zentania.ui.wealth.inout;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentania.common.StringUtil;

class Transfer2BankInputWatcher implements TextWatcher {
	
	final Transfer2BankActivity activity;
	
	Transfer2BankInputWatcher(Transfer2BankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		// Both fields are read instead of s, so the same watcher gives the right result whichever
		// field it is attached to.
		String currAmount = activity.amountEditText.getText().toString();
		String tradePassword = activity.passwordEditText.getText().toString();
		if (StringUtil.isNotEmpty(currAmount) && StringUtil.isNotEmpty(tradePassword)) {
			activity.confirmTextView.setEnabled(true);
		} else {
			activity.confirmTextView.setEnabled(false);
		}
	}
	
}
