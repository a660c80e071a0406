package com.zentania.ui.wealth.asset;

/**
 * Posted from AssetActivity.onCreate. Showing the refresh indicator starts the first summary and
 * deal loads through PullRefreshListener.
 */
class RefreshStarter implements Runnable {
    final AssetActivity activity;

    RefreshStarter(final AssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pullRefreshList.setRefreshing();
    }
}
