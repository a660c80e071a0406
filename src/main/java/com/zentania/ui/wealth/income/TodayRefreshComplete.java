/*
 * Posted from finishRefresh to end today's list refreshing state 500 ms after a request finishes.
 */
package com.zentania.ui.wealth.income;

class TodayRefreshComplete implements Runnable {
	final TodayIncomeActivity activity;

	TodayRefreshComplete(TodayIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pullToRefreshList.onRefreshComplete();
	}
}
