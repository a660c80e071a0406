/*
 * A Runnable that, when run, marks MoneyLogActivity's pull-to-refresh list as finished refreshing.
 */
package com.zentania.ui.wealth.detail;

class MoneyLogRefreshCompleter implements Runnable {
  final MoneyLogActivity activity;

  MoneyLogRefreshCompleter(MoneyLogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.refreshListView.onRefreshComplete();
  }
}
