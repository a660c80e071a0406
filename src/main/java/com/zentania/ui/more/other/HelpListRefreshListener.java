package com.zentania.ui.more.other;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;

class HelpListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final HelpListActivity activity;

	HelpListRefreshListener(HelpListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reloads from page 1. The response handler clears the list only if activity.page is then
		// 1.
		activity.loadHelps(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page advances before the request, so 1 becomes 2.
		activity.loadHelps(++activity.page);
	}
}
