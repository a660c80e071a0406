/*
 * Enables the send-code button only while the trimmed phone input is exactly 11 characters long,
 * and switches its background to match.
 */
package com.zentania.ui.guide;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentania.R;

class PhoneTextWatcher implements TextWatcher {

	private final Step010_Reg reg;

	PhoneTextWatcher(Step010_Reg reg) {
		this.reg = reg;
	}

	@Override
	public void afterTextChanged(Editable paramEditable) {
		// The field is read and trimmed here instead of using the Editable argument, so "
		// 13800000000 " counts as 11 characters.
		int length = reg.phoneEditText.getText().toString().trim().length();
		// 手机号码为11位
		boolean enabled = (length == 11);
		// Setting both enabled and clickable means that at 10 or 12 characters the button neither
		// looks active nor reacts to taps.
		reg.codeButton.setEnabled(enabled);
		reg.codeButton.setClickable(enabled);
		if(enabled){
			reg.codeButton.setBackgroundResource(R.drawable.btn_confirm_square);
		}else{
			reg.codeButton.setBackgroundResource(R.color.textcolor_gray_light);
		}
	}

	/**
	 * These two callbacks are required by TextWatcher and left empty; the check runs only after
	 * each edit.
	 */
	@Override
	public void beforeTextChanged(CharSequence paramCharSequence,
	                              int paramInt1, int paramInt2, int paramInt3) {

	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
	                          int paramInt2, int paramInt3) {

	}

}
