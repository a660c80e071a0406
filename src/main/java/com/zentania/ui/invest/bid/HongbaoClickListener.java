/*
 * Handles a tap on the hongbao row. While hongbaos is still null, it requests the list with
 * showResult true so the dialog opens when the list arrives; otherwise it shows the dialog from
 * the stored list.
 */
package com.zentania.ui.invest.bid;

import android.view.View;

/**
 * 红包 onClick
 */
class HongbaoClickListener implements View.OnClickListener {
	
	final BidConfirmActivity activity;
	
	HongbaoClickListener(BidConfirmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.hongbaos == null) {
			activity.loadHongbaos(true);
		} else {
			activity.showHongbaoDialog();
		}		
	}
	
}
