/*
 * Posted with a 500 ms delay from onCreate to put today's list into its refreshing state.
 */
package com.zentania.ui.wealth.income;

/**
 * 加载视图时自动刷新列表
 */
class TodayAutoRefresh implements Runnable {
	final TodayIncomeActivity activity;

	TodayAutoRefresh(TodayIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pullToRefreshList.setRefreshing();
	}
}
