/*
 * Maps pull gestures on the history list to requests. Both directions reload the summary; a pull
 * down asks for page 1 and a pull up for the page after pageIndex, e.g. page 4 when pageIndex is
 * 3.
 */
package com.zentania.ui.wealth.income;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

class HistoryRefreshListener implements OnRefreshListener2<ListView> {
	final HistoryIncomeActivity activity;

	HistoryRefreshListener(HistoryIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadSummary();
		activity.loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadSummary();
		activity.loadPage(activity.pageIndex + 1);
	}
}
