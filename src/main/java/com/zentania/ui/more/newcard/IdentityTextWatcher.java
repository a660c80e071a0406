/*
 * Keeps the identity form's confirm button enabled only while both trimmed fields are non-blank.
 * It re-reads both fields whenever either one changes and stores the trimmed values into realName
 * and identityNo as it goes.
 */
package com.zentania.ui.more.newcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentania.common.StringUtil;

class IdentityTextWatcher implements TextWatcher {
	final IdentityAuthActivity activity;

	IdentityTextWatcher(IdentityAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.realName = activity.realNameEt.getText().toString().trim();
		activity.identityNo = activity.identityNoEt.getText().toString().trim();
		if (!StringUtil.isBlank(activity.realName) && !StringUtil.isBlank(activity.identityNo)) {
			activity.confirmButton.setEnabled(true);
		} else {
			activity.confirmButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
