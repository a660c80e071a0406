/*
 * Opens IncomeDetailActivity for a tapped record, passing the record's syid as the "IncomeId"
 * extra.
 */
package com.zentania.ui.wealth.income;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentania.bean.Income;

class TodayItemClickListener implements AdapterView.OnItemClickListener {
	final TodayIncomeActivity activity;

	TodayItemClickListener(TodayIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 前两个位置不是收益项
		if (position >= 2) {
			// The list index is the position minus two, e.g. a tap at position 2 opens incomes[0]
			// and one at position 5 opens incomes[3].
			Income income = activity.incomes.get(position - 2);
			Intent intent = new Intent(activity, IncomeDetailActivity.class);
			intent.putExtra("IncomeId", income.getSyid());
			activity.startActivity(intent);
		}
	}
}
