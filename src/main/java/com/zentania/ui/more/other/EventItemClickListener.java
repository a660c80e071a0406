/*
 * Opens the tapped event in WebActivity, passing the event's title and its link URL from
 * getLinkurl. The adapter position is reduced by one before it is used as an index into the
 * activity's events list.
 */
package com.zentania.ui.more.other;

import android.view.View;
import android.widget.AdapterView;

import com.zentania.bean.Event;
import com.zentania.ui.base.WebActivity;

class EventItemClickListener implements AdapterView.OnItemClickListener {

	final EventListActivity activity;

	EventItemClickListener(EventListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Event event = activity.events.get(position - 1);
		WebActivity.launch(activity, event.getTitle(), event.getLinkurl());
	}
}
