/*
 * Binds an ArrayList of DealNew records to list rows, one row per record in list order. getView
 * reuses recycled rows through a DealViewHolder kept in the row's tag. It fills in the name, the
 * repayment text and three money fields. It then attaches three click listeners that open the
 * contract page, the repayment plan or the deal detail for that row's record.
 */
package com.zentania.ui.wealth.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.DealNew;
import com.zentania.common.FormatUtil;

import java.util.ArrayList;

public class DealAdapter extends BaseAdapter {
	Context context;
	/**
	 * The list is held by reference, not copied, so the owner changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	private ArrayList<DealNew> dealList;
	
	public DealAdapter(Context context, ArrayList<DealNew> list) {
		this.context = context;
		this.dealList = list;
	}
	
	@Override
	public int getCount() {
		return dealList.size();
	}

	@Override
	public Object getItem(int position) {
		return dealList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so a record's id changes when rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DealViewHolder holder;
		
		// A new row is inflated and its views are looked up only once; a recycled row brings its
		// holder back through getTag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_wealth_deal_item, null);
			holder = new DealViewHolder(this);
			holder.nameView = (TextView)convertView.findViewById(R.id.projectNameTv);
			holder.repaymentView = (TextView)convertView.findViewById(R.id.repaymentTv);
			holder.amountView = (TextView)convertView.findViewById(R.id.amountTv);
			holder.paidView= (TextView)convertView.findViewById(R.id.bTv);
			holder.unpaidView = (TextView)convertView.findViewById(R.id.cTv);
			holder.returnView = convertView.findViewById(R.id.returnLL);
			holder.contractView = convertView.findViewById(R.id.contractLL);
			convertView.setTag(holder);
		} else {
			holder = (DealViewHolder)convertView.getTag();
		}
		
		DealNew deal = dealList.get(position);
		holder.nameView.setText(deal.projectname + deal.projectno);
		holder.repaymentView.setText(deal.repayment);
		
		holder.amountView.setText(FormatUtil.formatMoney(deal.amount));
		holder.paidView.setText(FormatUtil.formatMoney(deal.yisouamount));
		holder.unpaidView.setText(FormatUtil.formatMoney(deal.daisouamount));
		
		// Listeners are made anew on every bind because a recycled row may now show a different
		// record.
		holder.returnView.setOnClickListener(new DealReturnClickListener(this, deal));
		holder.contractView.setOnClickListener(new DealContractClickListener(this, deal));
		convertView.setOnClickListener(new DealDetailClickListener(this, deal));
		
		return convertView;
	}

}
