/*
 * Puts the event list into its refreshing state; onCreate posts it after a 500 ms delay.
 */
package com.zentania.ui.more.other;

class EventStartRefreshRunnable implements Runnable {

	final EventListActivity activity;
	
	EventStartRefreshRunnable(EventListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshList.setRefreshing();
	}
}
