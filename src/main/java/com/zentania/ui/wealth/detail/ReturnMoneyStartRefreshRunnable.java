/*
 * A Runnable that, when run, sets ReturnMoneyActivity's pull-to-refresh list refreshing;
 * refreshListView must already be set.
 */
package com.zentania.ui.wealth.detail;

class ReturnMoneyStartRefreshRunnable implements Runnable {
  final ReturnMoneyActivity activity;

  ReturnMoneyStartRefreshRunnable(ReturnMoneyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.refreshListView.setRefreshing();
  }
}
