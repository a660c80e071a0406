/*
 * Maps pull-to-refresh gestures to page loads: a pull-down reloads page 1, which EventCallback
 * turns into a full list replacement, and a pull-up asks for the page after the last one stored.
 */
package com.zentania.ui.more.other;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

class EventRefreshListener implements OnRefreshListener2<ListView> {
	
	final EventListActivity activity;

	EventRefreshListener(EventListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadEvents(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After page 1 this requests page 2; EventCallback stores it once it arrives.
		activity.loadEvents(activity.page + 1);
	}
	
}
