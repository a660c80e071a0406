/*
 * Opens DealDetailActivity when a row itself is tapped. It passes the record's teid as the
 * "DealId" extra and starts the activity from the adapter's context.
 */
package com.zentania.ui.wealth.detail;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zentania.bean.DealNew;

class DealDetailClickListener implements OnClickListener {
	final DealAdapter adapter;
	private final DealNew deal;
	
	DealDetailClickListener(DealAdapter adapter, DealNew deal) {
		this.adapter = adapter;
		this.deal = deal;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, DealDetailActivity.class);
		i.putExtra("DealId", deal.teid);
		adapter.context.startActivity(i);
	}
}
