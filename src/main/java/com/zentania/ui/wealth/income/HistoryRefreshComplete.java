/*
 * Posted from finishRefresh to end the history list's refreshing state 500 ms after a request
 * finishes.
 */
package com.zentania.ui.wealth.income;

class HistoryRefreshComplete implements Runnable {
	final HistoryIncomeActivity activity;

	HistoryRefreshComplete(HistoryIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pullToRefreshList.onRefreshComplete();
	}
}
