/*
 * Caches the four text views of one ReturnMoneyAdapter row so a recycled row needs no view
 * lookups.
 */
package com.zentania.ui.wealth.detail;

import android.widget.TextView;

class ReturnMoneyViewHolder {
	final ReturnMoneyAdapter adapter;
	TextView titleView;
	TextView timeView;
	TextView amountView;
	TextView totalView;
	
	ReturnMoneyViewHolder(ReturnMoneyAdapter adapter) {
		this.adapter = adapter;
	}
}
