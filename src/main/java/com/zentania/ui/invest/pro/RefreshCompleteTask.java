/*
 * Delayed task posted by finishRefresh; it closes the pull-to-refresh header 500 ms after a detail
 * load ends.
 */
package com.zentania.ui.invest.pro;

class RefreshCompleteTask implements Runnable {

    final ProDetailActivity activity;

    RefreshCompleteTask(ProDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.onRefreshComplete();
    }
}
