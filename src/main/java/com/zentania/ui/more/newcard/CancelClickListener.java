/*
 * Dismisses the picker's dialog without calling any callback, so the city view keeps its text and
 * tag.
 */
package com.zentania.ui.more.newcard;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final BankCityPicker picker;

	CancelClickListener(BankCityPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.pickerDialog.dismiss();
	}

}
