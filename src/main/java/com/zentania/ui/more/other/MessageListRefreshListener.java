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
		// Asks for the page after the last one shown, e.g. 2 after 1; page moves on when it arrives.
		activity.loadMessages(activity.page + 1);
	}
}
