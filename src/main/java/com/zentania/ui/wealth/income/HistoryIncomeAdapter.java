/*
 * Adapts the activity's shared income list to history rows. Recycled row views are reused through
 * a tag-stored view holder, so the three TextViews are looked up once per inflated row.
 */
package com.zentania.ui.wealth.income;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.Income;

import java.util.ArrayList;

/**
 * 历史收益列表适配器
 * 
 */
public class HistoryIncomeAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Income> incomes;
	
	public HistoryIncomeAdapter(Context context, ArrayList<Income> incomes) {
		this.context = context;
		this.incomes = incomes;
	}

	@Override
	public int getCount() {
		return incomes.size();
	}

	@Override
	public Object getItem(int position) {
		return incomes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids change whenever the list is cleared or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryIncomeViewHolder holder = null;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.activity_wealth_income_history_item, null);
			holder = new HistoryIncomeViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.projectNameTv);
			holder.timeView = (TextView) convertView.findViewById(R.id.timeTv);
			holder.incomeView = (TextView) convertView.findViewById(R.id.incomeTv);
			convertView.setTag(holder);
		}else {
			holder = (HistoryIncomeViewHolder) convertView.getTag();
		}
		
		Income income = incomes.get(position);
		// Name and project number are joined with no separator, e.g. name "A" and number "12" give
		// "A12". The income gets a "+" prefix, e.g. "+3.50".
		holder.nameView.setText(income.getProjectname() + income.projectno);
		holder.timeView.setText(income.abouttxt);
		holder.incomeView.setText("+" + income.getAmount());
		
		return convertView;
	}
	
	
}
