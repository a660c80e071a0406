/*
 * After every text change, re-checks the add-card input and makes the send-code button clickable,
 * with the confirm background, only while isCardInputValid holds.
 */
package com.zentania.ui.more.newcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentania.R;

class ButtonStateWatcher implements TextWatcher {
	final AddCardLLpay activity;

	ButtonStateWatcher(AddCardLLpay activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (activity.isCardInputValid()) {
			activity.sendCodeButton.setClickable(true);
			activity.sendCodeButton.setBackgroundResource(R.drawable.btn_confirm_square);
		} else {
			// Clickability is toggled rather than the enabled state, and the gray color resource
			// replaces the background so the button looks inactive.
			activity.sendCodeButton.setClickable(false);
			activity.sendCodeButton.setBackgroundResource(R.color.textcolor_gray_light);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
