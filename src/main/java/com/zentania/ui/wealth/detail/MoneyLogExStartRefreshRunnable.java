/*
 * A Runnable that puts MoneyLogExActivity's pull-to-refresh list into its refreshing state;
 * refreshListView must be set before it runs.
 */
package com.zentania.ui.wealth.detail;

class MoneyLogExStartRefreshRunnable implements Runnable {
  final MoneyLogExActivity activity;

  MoneyLogExStartRefreshRunnable(MoneyLogExActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.refreshListView.setRefreshing();
  }
}
