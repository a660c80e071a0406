package com.zentania.ui.more.newcard;

import android.view.View;

class BankPickClickListener implements View.OnClickListener {
	final AddCardLLpay activity;

	BankPickClickListener(AddCardLLpay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BankCityPicker.getInstance(activity.context).show(activity, activity.selectCityView, new BankPickCallback(this));
	}
}
