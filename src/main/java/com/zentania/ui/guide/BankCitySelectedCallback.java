/*
 * Writes the picked city into Step03. The text joins province and city with no separator, the tag
 * keeps the city code and regionId keeps the region id. The region name is not used.
 */
package com.zentania.ui.guide;

import com.zentania.ui.more.newcard.BankSelectListener;

/**
 * 选择开户城市后的回调
 */
class BankCitySelectedCallback implements BankSelectListener {

	final Step03 step;

	BankCitySelectedCallback(Step03 step) {
		this.step = step;
	}

	@Override
	public void onBankSelected(String province, String city, String region,
							   String cityCode, String regionid) {

		step.selectCityTextView.setText(new StringBuilder().append(province)
				.append(city).toString());
		step.selectCityTextView.setTag(cityCode);
		step.regionId = regionid;
	}

}
