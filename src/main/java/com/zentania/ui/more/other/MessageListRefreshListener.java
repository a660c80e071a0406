package com.zentania.ui.more.other;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;

class MessageListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MessageListActivity activity;

	MessageListRefreshListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reloads from page 1.
		activity.loadMessages(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page advances before the request, e.g. 1 to 2, whatever the result.
		activity.loadMessages(++activity.page);
	}
}
