package com.zentania.ui.wealth.detail;

import android.widget.ListView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;

class MoneyLogExRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final MoneyLogExActivity activity;

  MoneyLogExRefreshListener(MoneyLogExActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Pulling down always requests page 1.
    this.activity.loadPage(1);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Asks for the page after the last one shown, e.g. 4 after 3; the callback moves currentPage on
    // when it arrives.
    this.activity.loadPage(this.activity.currentPage + 1);
  }
}
