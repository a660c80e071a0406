/*
 * When run, tells the help screen's pull-to-refresh list that refreshing has finished.
 */
package com.zentania.ui.more.other;

class HelpListRefreshCompleteRunnable implements Runnable {
	final HelpListActivity activity;

	HelpListRefreshCompleteRunnable(HelpListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshList.onRefreshComplete();
	}
}
