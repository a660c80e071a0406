/*
 * Binds each Help item to a list row showing its title and about text. Row views are reused
 * through a HelpViewHolder kept in the view's tag. The adapter keeps the list reference it is
 * given, so after that list changes, notifyDataSetChanged is enough to redraw.
 */
package com.zentania.ui.more.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.bean.Help;

import java.util.ArrayList;

public class HelpAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Help> helps;

	public HelpAdapter(Context context, ArrayList<Help> helps) {
		this.context = context;
		this.helps = helps;
	}

	@Override
	public int getCount() {
		return helps.size();
	}

	@Override
	public Object getItem(int position) {
		return helps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, as the backing list carries no stable ids here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpViewHolder holder = null;
		// A row is inflated only when there is no recycled view; otherwise its holder comes back
		// from the tag, skipping findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_more_help_list_item, null);
			holder = new HelpViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.titleTv);
			holder.about = (TextView) convertView.findViewById(R.id.aboutTv);
			convertView.setTag(holder);
		} else {
			holder = (HelpViewHolder) convertView.getTag();
		}

		Help help = helps.get(position);
		holder.title.setText(help.getTitle());
		holder.about.setText(help.getAbout());
		return convertView;
	}

}
