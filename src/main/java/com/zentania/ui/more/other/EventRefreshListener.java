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
		// Pull-down restarts at page 1; EventCallback then clears the list.
		activity.loadEvents(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pre-increment: after page 1 this requests and stores page 2.
		activity.loadEvents(++activity.page);
	}
	
}
