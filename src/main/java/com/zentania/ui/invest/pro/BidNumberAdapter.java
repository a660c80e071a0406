/*
 * Supplies list rows from a list of BidNumber records that the adapter holds by reference, so it
 * reads whatever that list contains when asked. getView reuses a recycled row when one is given,
 * reading its BidNumberViewHolder from the view tag. Otherwise it inflates a new row and stores a
 * new holder in the tag. It then fills the holder's views from the record at that position.
 */
package com.zentania.ui.invest.pro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.BidNumber;

import java.util.ArrayList;

public class BidNumberAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BidNumber> bidNumbers;
	
	public BidNumberAdapter(Context context, ArrayList<BidNumber> bidNumbers) {
		this.context = context;
		this.bidNumbers = bidNumbers;
	}

	@Override
	public int getCount() {
		return bidNumbers.size();
	}

	@Override
	public Object getItem(int position) {
		return bidNumbers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BidNumberViewHolder vh;
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_invest_bid_number_list_item, null);
			vh = new BidNumberViewHolder(this);
			vh.titleLayout = convertView.findViewById(R.id.titleLL);
			vh.usernameView = (TextView)convertView.findViewById(R.id.usernameTv);
			vh.addtimeView = (TextView)convertView.findViewById(R.id.timeTv);
			vh.amountView = (TextView)convertView.findViewById(R.id.amountTv);
			convertView.setTag(vh);
		}else {
			vh = (BidNumberViewHolder)convertView.getTag();
		}
		
		BidNumber bidNumber = bidNumbers.get(position);
		// Only the first row shows the title block, so the heading appears once, above the list.
		vh.titleLayout.setVisibility(position==0 ? View.VISIBLE : View.GONE);
		vh.usernameView.setText(bidNumber.getUsername());
		vh.addtimeView.setText(bidNumber.getAddtime());
		vh.amountView.setText(bidNumber.getAmount()+"元");

		return convertView;
	}

}
