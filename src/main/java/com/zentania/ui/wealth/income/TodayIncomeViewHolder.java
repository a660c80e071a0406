/*
 * Caches one today row's name, time and income TextViews, and is stored as the row view's tag.
 */
package com.zentania.ui.wealth.income;

import android.widget.TextView;

class TodayIncomeViewHolder  {
	final TodayIncomeAdapter adapter;

	TodayIncomeViewHolder(TodayIncomeAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
	TextView timeView;
	TextView incomeView;
	
}
