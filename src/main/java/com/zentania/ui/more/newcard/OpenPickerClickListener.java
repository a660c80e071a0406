/*
 * Opens the shared bank city picker over the activity. It passes cityView, whose tag preselects
 * the wheels, and a RegionSelectCallback that writes the choice back.
 */
package com.zentania.ui.more.newcard;

import android.view.View;

class OpenPickerClickListener implements View.OnClickListener {

	final EditCardLLpay activity;
	
	OpenPickerClickListener(EditCardLLpay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BankCityPicker.getInstance(activity.context).show(activity, activity.cityView, new RegionSelectCallback(this));
	}
}
