package com.zentania.ui.wealth.detail;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;

class ReturnMoneyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final ReturnMoneyActivity activity;

  ReturnMoneyRefreshListener(ReturnMoneyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Pulling down always requests page 1.
    this.activity.loadPage(1);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    ReturnMoneyActivity target = this.activity;
    ReturnMoneyActivity pageOwner = this.activity;
    // currentPage is raised before loadPage runs, so a pull from page 1 loads page 2.
    int i = 1 + pageOwner.currentPage;
    pageOwner.currentPage = i;
    target.loadPage(i);
  }
}
