/*
 * Writes a confirmed picker choice into the activity: the subregion id goes to regionId and
 * province plus city name into cityView.
 */
package com.zentania.ui.more.newcard;

class RegionSelectCallback implements BankSelectListener {
	
	final OpenPickerClickListener clickListener;

	RegionSelectCallback(OpenPickerClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onBankSelected(String region, String subregion, String agencyId,
			String subagencyId, String subregionId) {
		clickListener.activity.regionId = subregionId;
		clickListener.activity.cityView.setText(region+subregion);
		// The subagency id stored here is what BankCityPicker.show reads on the next open to
		// preselect both wheels.
		clickListener.activity.cityView.setTag(subagencyId);
	}
	
}
