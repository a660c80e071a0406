/*
 * On confirm, reads the current positions of both wheels and looks up the province and city
 * entries. It passes their names and ids to the callback, then closes the dialog.
 */
package com.zentania.ui.more.newcard;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	
	final BankCityPicker picker;
	private final BankSelectListener callback;
	
	ConfirmClickListener(BankCityPicker picker, BankSelectListener callback) {
		this.picker = picker;
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		String regionName = picker.regions.get(picker.provinceWheel.getCurrentItem()).region_name;
		String agencyId = picker.regions.get(picker.provinceWheel.getCurrentItem()).agency_id;
		// This index is valid because cities is the subarr of the province currently on the first
		// wheel, kept in step by updateCities.
		String subregionName = picker.cities.get(picker.cityWheel.getCurrentItem()).subregion_name;
		String subagencyId = picker.cities.get(picker.cityWheel.getCurrentItem()).subagency_id;
		String subregionId = picker.cities.get(picker.cityWheel.getCurrentItem()).subregion_id;
		// A null callback only skips the report; the dialog is still dismissed.
		if(callback != null){
			callback.onBankSelected(regionName, subregionName, agencyId, subagencyId, subregionId);
		}
		
		picker.pickerDialog.dismiss();
	}
}
