/*
 * Posted by scheduleLoad; puts the pull-to-refresh view into its refreshing state.
 */
package com.zentania.ui.wealth;

class RefreshStartTask implements Runnable {
  final WealthFragment fragment;

  RefreshStartTask(WealthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.refreshView.setRefreshing();
  }
}
