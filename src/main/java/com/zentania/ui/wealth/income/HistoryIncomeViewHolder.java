/*
 * Caches one history row's name, time and income TextViews, and is stored as the row view's tag.
 */
package com.zentania.ui.wealth.income;

import android.widget.TextView;

class HistoryIncomeViewHolder  {
	final HistoryIncomeAdapter adapter;

	HistoryIncomeViewHolder(HistoryIncomeAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
	TextView timeView;
	TextView incomeView;
	
}
