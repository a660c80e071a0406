/*
 * finishRefresh posts this with a 500 ms delay to stop the pull-to-refresh animation.
 */
package com.zentania.ui.wealth;

class RefreshCompleteTask implements Runnable {
  final WealthFragment fragment;

  RefreshCompleteTask(WealthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.refreshView.onRefreshComplete();
  }
}
