/*
 * Delayed task posted by startRefresh 500 ms after a title refresh tap; it puts the scroll view
 * into its refreshing state.
 */
package com.zentania.ui.invest.pro;

class RefreshStartTask implements Runnable {

    final ProDetailActivity activity;

    RefreshStartTask(ProDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.setRefreshing();
    }
}
