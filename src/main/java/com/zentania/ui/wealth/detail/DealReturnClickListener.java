/*
 * Opens ReturnMoneyActivity, the repayment plan screen, when a row's return area is tapped. It
 * passes the record's teid as the "DealId" extra.
 */
package com.zentania.ui.wealth.detail;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zentania.bean.DealNew;

class DealReturnClickListener implements OnClickListener {
	final DealAdapter adapter;
	private final DealNew deal;
	
	DealReturnClickListener(DealAdapter adapter, DealNew deal) {
		this.adapter = adapter;
		this.deal = deal;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ReturnMoneyActivity.class);
		intent.putExtra("DealId", deal.teid);
		adapter.context.startActivity(intent);
	}
}
