/*
 * When run, puts the message screen's pull-to-refresh list into its refreshing state.
 */
package com.zentania.ui.more.other;

class MessageListRefreshRunnable implements Runnable {
	final MessageListActivity activity;

	MessageListRefreshRunnable(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshList.setRefreshing();
	}
}
