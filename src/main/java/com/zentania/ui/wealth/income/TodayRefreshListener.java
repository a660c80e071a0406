/*
 * Maps pull gestures on today's list to page requests: a pull down reloads page 1, and a pull up
 * asks for the page after pageIndex, e.g. page 3 when pageIndex is 2.
 */
package com.zentania.ui.wealth.income;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

class TodayRefreshListener implements OnRefreshListener2<ListView> {
	final TodayIncomeActivity activity;

	TodayRefreshListener(TodayIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(activity.pageIndex + 1);
	}
}
