/*
 * On a tap, opens the bank city picker over the activity's city view, with a callback that fills
 * that view in.
 */
package com.zentania.ui.more.newcard;

import android.view.View;

class CityPickClickListener implements View.OnClickListener {
	final AddCardLLpay activity;

	CityPickClickListener(AddCardLLpay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BankCityPicker.getInstance(activity.context).show(activity, activity.selectCityView, new CityPickCallback(this));
	}
}
