/*
 * Callback for a chosen location: province and city names and codes, plus a region id.
 */
package com.zentania.ui.more.newcard;

public interface BankSelectListener {

	void onBankSelected(String provinceName, String cityName, String provinceCode, String cityCode, String regionId);

}
