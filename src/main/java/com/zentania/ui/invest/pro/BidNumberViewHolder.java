/*
 * Caches the views of one bid row, so a recycled row is refilled without finding them again.
 */
package com.zentania.ui.invest.pro;

import android.view.View;
import android.widget.TextView;

class BidNumberViewHolder {
	View titleLayout;
	TextView usernameView;
	TextView addtimeView;
	TextView amountView;
	
	final BidNumberAdapter adapter;
	
	BidNumberViewHolder(BidNumberAdapter adapter) {
		this.adapter = adapter;
	}
}
