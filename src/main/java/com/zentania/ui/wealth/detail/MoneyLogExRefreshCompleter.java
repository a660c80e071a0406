/*
 * A Runnable that, when run, tells MoneyLogExActivity's pull-to-refresh list that refreshing is
 * done, which stops its spinner.
 */
package com.zentania.ui.wealth.detail;

class MoneyLogExRefreshCompleter implements Runnable {
  final MoneyLogExActivity activity;

  MoneyLogExRefreshCompleter(MoneyLogExActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.refreshListView.onRefreshComplete();
  }
}
