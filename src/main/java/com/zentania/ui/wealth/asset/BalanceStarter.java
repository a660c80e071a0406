package com.zentania.ui.wealth.asset;

/**
 * Posted from BalanceActivity.onCreate. Showing the refresh indicator starts the first balance
 * load through the refresh listener.
 */
class BalanceStarter implements Runnable {
    final BalanceActivity activity;

    BalanceStarter(final BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pullRefreshList.setRefreshing();
    }
}
