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
		// Reloads from page 1; the response handler clears the list when that page arrives.
		activity.loadHelps(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after the last one shown, so 2 after 1; page moves on when it arrives.
		activity.loadHelps(activity.page + 1);
	}
}
