/*
 * A Runnable that, when run, sets MoneyLogActivity's pull-to-refresh list into its refreshing
 * state.
 */
package com.zentania.ui.wealth.detail;

class MoneyLogStartRefreshRunnable implements Runnable {
  final MoneyLogActivity activity;

  MoneyLogStartRefreshRunnable(MoneyLogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.refreshListView.setRefreshing();
  }
}
