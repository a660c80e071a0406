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
    MoneyLogActivity target = this.activity;
    MoneyLogActivity pageOwner = this.activity;
    // The page counter is raised before the request so the callback sees the new page. For
    // example, page 3 becomes 4.
    int i = 1 + pageOwner.currentPage;
    pageOwner.currentPage = i;
    target.loadPage(i);
  }
}
