package com.zentania.ui.wealth.detail;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;

class MoneyLogRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final MoneyLogActivity activity;

  MoneyLogRefreshListener(MoneyLogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Pulling down always asks for page 1.
    this.activity.loadPage(1);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Asks for the page after the last one shown, e.g. 4 after 3; the callback moves currentPage on
    // when it arrives.
    this.activity.loadPage(this.activity.currentPage + 1);
  }
}
