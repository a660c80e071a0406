/*
 * Writes the place picked in the bank city picker back into the add-card activity: province and
 * city joined as the visible text, the city code as the view's tag, and the region id in a field.
 */
package com.zentania.ui.more.newcard;

class CityPickCallback implements BankSelectListener {
	final CityPickClickListener parent;

	CityPickCallback(CityPickClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBankSelected(String provinceName, String cityName, String provinceCode, String cityCode, String regionId) {
		parent.activity.selectCityView.setText(provinceName + cityName);
		// Readers of the form must take the city code from the view's tag, because the text holds
		// only the names.
		parent.activity.selectCityView.setTag(cityCode);
		parent.activity.regionId = regionId;
	}
}
