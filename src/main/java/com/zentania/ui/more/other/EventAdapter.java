/*
 * Binds each Event to a list row showing its logo image and title. Row views are reused through an
 * EventViewHolder kept in the view's tag. The adapter keeps the list reference it is given, so
 * after that list changes, notifyDataSetChanged is enough to redraw.
 */
package com.zentania.ui.more.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.R;
import com.zentania.api.ImageHelper;
import com.zentania.bean.Event;

import java.util.ArrayList;

public class EventAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Event> events;

	public EventAdapter(Context context, ArrayList<Event> events) {
		this.context = context;
		this.events = events;
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, since the list can be cleared and refilled at any time.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventViewHolder holder = null;
		// A row is inflated only when there is no recycled view; a recycled row brings its holder
		// in its tag, which saves the findViewById lookups.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_more_event_list_item, null);
			holder = new EventViewHolder(this);
			holder.logo = (ImageView) convertView.findViewById(R.id.logoIv);
			holder.title = (TextView) convertView.findViewById(R.id.titleTv);
			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder) convertView.getTag();
		}

		Event event = events.get(position);
		// The logo is loaded through ImageHelper from the event's getUpimg value into the row's
		// ImageView.
		ImageHelper.displayImage(event.getUpimg(), holder.logo);
		holder.title.setText(event.getTitle());
		return convertView;
	}

}
