/*
 * Routes the list's pull gestures to its DealListFragment: pulling down asks for page 1, and
 * pulling up asks for the page after currentPage.
 */
package com.zentania.ui.wealth.detail;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

class DealListRefreshListener implements OnRefreshListener2<ListView> {
	final DealListFragment fragment;
	
	DealListRefreshListener(DealListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Both gestures pass false as the second argument; only the fragment's first load passes
		// true.
		fragment.loadPage(1, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With currentPage 2 this requests page 3; currentPage becomes 3 only when it arrives.
		fragment.loadPage(fragment.currentPage + 1, false);
	}
}
