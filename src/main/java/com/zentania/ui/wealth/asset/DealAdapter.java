/*
 * Binds the activity's shared deals list to rows that show the name with its number, the time and
 * the amount in yuan. Rows are recycled through a DealViewHolder stored as the view's tag. Each
 * bind attaches a new DealClickListener that opens the details of the deal now shown.
 */
package com.zentania.ui.wealth.asset;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.DealNew;

import java.util.ArrayList;

public class DealAdapter extends BaseAdapter {
	
	Context context;

	/**
	 * The same list the activity mutates, so every change must be followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<DealNew> deals;
	
	public DealAdapter(Context context, ArrayList<DealNew> deals) {
		this.context = context;
		this.deals = deals;
	}

	@Override
	public int getCount() {
		return deals.size();
	}

	@Override
	public Object getItem(int position) {
		return deals.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable across reloads.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DealViewHolder holder;
		// A row is inflated only when there is no view to reuse. Otherwise the cached holder is
		// read back from the tag.
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.activity_wealth_asset_list_item, null);
			holder = new DealViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.projectNameTv);
			holder.timeView = (TextView) convertView.findViewById(R.id.timeTv);
			holder.amountView = (TextView) convertView.findViewById(R.id.amountTv);
			convertView.setTag(holder);
		} else {
			holder = (DealViewHolder) convertView.getTag();
		}
		
		// The ListView removes the header offset before calling the adapter, so position indexes
		// deals directly.
		DealNew deal = deals.get(position);

		// Plain concatenation: name "A" with number "12" shows "A12", and a null field shows as
		// "null".
		holder.nameView.setText(deal.projectname + deal.projectno);
		holder.timeView.setText(deal.addtime);
		holder.amountView.setText(deal.amount + "元");
		// The listener is replaced on every bind so a recycled row never opens the deal it showed
		// before.
		convertView.setOnClickListener(new DealClickListener(this, deal));
		return convertView;
	}
}
