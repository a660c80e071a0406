/*
 * Reloads the city wheel when the province wheel's item changes, but only while no drag is in
 * progress. During a drag, WheelScrollListener does one reload when scrolling ends.
 */
package com.zentania.ui.more.newcard;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

class WheelChangeListener implements OnWheelChangedListener {

	final BankCityPicker picker;

	WheelChangeListener(BankCityPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		if (!picker.scrolling) {
			picker.updateCities();
		}
	}
}
