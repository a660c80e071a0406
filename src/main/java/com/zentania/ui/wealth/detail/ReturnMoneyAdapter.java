/*
 * Turns the HuiKuanNew list into rows showing a title badge, a time and two money amounts. Rows
 * are recycled through a ReturnMoneyViewHolder kept in the view tag. The badge background is
 * chosen from the record's bclass code.
 */
package com.zentania.ui.wealth.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.HuiKuanNew;
import com.zentania.common.FormatUtil;

import java.util.ArrayList;

public class ReturnMoneyAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list, held by reference; its changes show after notifyDataSetChanged.
	 */
	private ArrayList<HuiKuanNew> returns;
	public ReturnMoneyAdapter(Context context, ArrayList<HuiKuanNew> returns) {
		this.context = context;
		this.returns = returns;
	}
	@Override
	public int getCount() {
		return returns.size();
	}
	@Override
	public Object getItem(int position) {
		return returns.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReturnMoneyViewHolder holder;
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_wealth_deal_return_item, null);
			holder = new ReturnMoneyViewHolder(this);
			holder.titleView = (TextView)convertView.findViewById(R.id.exTv);
			holder.timeView = (TextView)convertView.findViewById(R.id.timeTv);
			holder.amountView = (TextView)convertView.findViewById(R.id.amountTv);
			holder.totalView = (TextView)convertView.findViewById(R.id.totalTv);
			convertView.setTag(holder);
		} else {
			holder = (ReturnMoneyViewHolder)convertView.getTag();
		}
		
		HuiKuanNew hk = returns.get(position);
		// "1" gives green, "2" gives red, and any other value, null included, gives gray. The
		// constant goes first so a null bclass compares without error.
		int bclassResId = "1".equals(hk.bclass) ? R.drawable.btn_color_green : ("2".equals(hk.bclass) ? R.drawable.btn_color_red : R.drawable.btn_color_gray);
		
		holder.titleView.setText(hk.viewtitle);
		holder.titleView.setBackgroundResource(bclassResId);
		holder.timeView.setText(hk.viewtime);
		holder.amountView.setText(FormatUtil.formatMoney(hk.amountok));
		holder.totalView.setText(FormatUtil.formatMoney(hk.amount));
		
		return convertView;
	}
}
