/*
 * Caches the views of one DealAdapter row so a recycled row skips the view lookups; the adapter
 * keeps it in the row's tag.
 */
package com.zentania.ui.wealth.detail;

import android.view.View;
import android.widget.TextView;

class DealViewHolder {
	final DealAdapter adapter;
	
	TextView nameView;
	TextView repaymentView;
	TextView amountView;
	TextView paidView;
	TextView unpaidView;
	View returnView;
	View contractView;
	
	DealViewHolder(DealAdapter adapter) {
		this.adapter = adapter;
	}
}
