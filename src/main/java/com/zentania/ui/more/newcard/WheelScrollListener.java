/*
 * Marks the province wheel as scrolling so WheelChangeListener holds off while items pass by. When
 * the drag ends, it clears the flag and reloads cities once for the province the wheel settled on.
 */
package com.zentania.ui.more.newcard;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

class WheelScrollListener implements OnWheelScrollListener {
	

	final BankCityPicker picker;
	
	WheelScrollListener(BankCityPicker picker) {
		this.picker = picker;
	}
	
	@Override
	public void onScrollingStarted(AbstractWheel wheel) {
		picker.scrolling = true;
	}

	@Override
	public void onScrollingFinished(AbstractWheel wheel) {
		picker.scrolling = false;
		picker.updateCities();
	}
}
