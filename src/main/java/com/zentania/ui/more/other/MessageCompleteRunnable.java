/*
 * Stops the message list's pull-to-refresh indicator; completeRefresh posts it after a 500 ms
 * delay.
 */
package com.zentania.ui.more.other;

class MessageCompleteRunnable implements Runnable {
	
	final MessageListActivity activity;

	MessageCompleteRunnable(MessageListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.refreshList.onRefreshComplete();
	}
}
