/*
 * Stops the pull-to-refresh indicator; completeRefresh posts it after a 500 ms delay.
 */
package com.zentania.ui.more.other;

class EventCompleteRunnable implements Runnable {
	
	final EventListActivity activity;

	EventCompleteRunnable(EventListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshList.onRefreshComplete();
	}

}
