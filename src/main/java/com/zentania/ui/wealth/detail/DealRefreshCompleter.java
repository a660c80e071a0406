/*
 * A Runnable that DealListCallback.onFinish posts; when run, it ends the pull-to-refresh on that
 * callback's fragment list.
 */
package com.zentania.ui.wealth.detail;

class DealRefreshCompleter implements Runnable {
  final DealListCallback callback;

  DealRefreshCompleter(DealListCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    this.callback.fragment.refreshListView.onRefreshComplete();
  }
}
