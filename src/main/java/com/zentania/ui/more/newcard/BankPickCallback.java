package com.zentania.ui.more.newcard;

class BankPickCallback implements BankSelectListener {
	final BankPickClickListener parent;

	BankPickCallback(BankPickClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBankSelected(String procName, String cityName, String proCode, String cityCode, String id) {
		parent.activity.selectCityView.setText(procName + cityName);
		parent.activity.selectCityView.setTag(cityCode);
		parent.activity.regionId = id;
	}
}
