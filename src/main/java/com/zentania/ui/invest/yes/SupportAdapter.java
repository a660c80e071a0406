/*
 * List adapter that shows each YesSupport's getXinming and getSouji values in two text views. Rows
 * are reused through convertView with a SupportItemHolder tag, so view lookups happen only when a
 * row is first inflated.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.YesSupport;

import java.util.ArrayList;

public class SupportAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<YesSupport> supports;

	public SupportAdapter(Context context, ArrayList<YesSupport> supports) {
		this.context = context;
		this.supports = supports;
	}

	@Override
	public int getCount() {
		return supports.size();
	}

	@Override
	public Object getItem(int index) {
		return supports.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SupportItemHolder holder;

		// Inflate and cache child views only for a new row; recycled rows arrive with their holder
		// already set as the tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_yes_list_item_support, null);
			holder = new SupportItemHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.nameTv);
			holder.numberView = (TextView) convertView.findViewById(R.id.numberTv);
			convertView.setTag(holder);
		} else {
			holder = (SupportItemHolder) convertView.getTag();
		}

		YesSupport s = supports.get(position);

		// Both texts are set on every bind, overwriting whatever a recycled row showed before.
		holder.nameView.setText(s.getXinming());
		holder.numberView.setText(s.getSouji());

		return convertView;
	}

}
