/*
 * Applies the item picked in the hongbao list dialog. The first "no hongbao" entry shows light
 * gray text and resets hongbaoAmount and hongbaoId to "0". Any other entry shows hover gray text
 * and copies the amount and id of the matching hongbao, which onClick and submitInvest read later.
 */
package com.zentania.ui.invest.bid;

import android.content.DialogInterface;

import com.zentania.R;

/**
 * 选择红包
 */
class HongbaoChoiceListener implements DialogInterface.OnClickListener {
	
	final BidConfirmActivity activity;
	private final String[] items;
	
	HongbaoChoiceListener(BidConfirmActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int i) {
		activity.hongbaoText.setText(items[i]);
		if (i == 0) {
			activity.hongbaoText.setTextColor(activity.getResources().getColor(R.color.textcolor_gray_light));
			activity.hongbaoAmount = "0";
			activity.hongbaoId = "0";
		} else {
			activity.hongbaoText.setTextColor(activity.getResources().getColor(R.color.textcolor_gray_hover));
			// Index shifted by one for the "no hongbao" entry; for example, i = 1 selects the
			// first hongbao.
			activity.hongbaoAmount = activity.hongbaos.get(i - 1).getAmount();
			activity.hongbaoId = activity.hongbaos.get(i - 1).getIid();
		}
	}

}
