/*
 * Opens the deal's electronic contract in a WebActivity titled "投标电子合同", started from the
 * adapter's context and given the record's huotong field as its target.
 */
package com.zentania.ui.wealth.detail;

import android.view.View;
import android.view.View.OnClickListener;

import com.zentania.bean.DealNew;
import com.zentania.ui.base.WebActivity;

class DealContractClickListener implements OnClickListener {
	final DealAdapter adapter;
	private final DealNew deal;
	
	DealContractClickListener(DealAdapter adapter, DealNew deal) {
		this.adapter = adapter;
		this.deal = deal;
	}
	
	@Override
	public void onClick(View v) {
		WebActivity.launch(adapter.context, "投标电子合同", deal.huotong);
	}
}
