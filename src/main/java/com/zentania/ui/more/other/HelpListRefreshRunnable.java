/*
 * When run, puts the help screen's pull-to-refresh list into its refreshing state.
 */
package com.zentania.ui.more.other;

class HelpListRefreshRunnable implements Runnable {
	final HelpListActivity activity;

	HelpListRefreshRunnable(HelpListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshList.setRefreshing();
	}
}
