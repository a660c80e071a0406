/*
 * Keeps the activity's confirm button enabled only while its code field holds non-blank text,
 * checked after every edit.
 */
package com.zentania.ui.more.newcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentania.common.StringUtil;

class CodeTextWatcher implements TextWatcher {
	final AddCardLLpay activity;

	CodeTextWatcher(AddCardLLpay activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field itself rather than the edited text passed in, and trims first, so a code
		// made only of spaces leaves the button disabled.
		activity.confirmButton.setEnabled(!StringUtil.isBlank(activity.codeEditView.getText().toString().trim()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
