/*
 * Posted by BalanceCallback.onFinish. It hides the balance list's refresh indicator, reaching the
 * list through the callback's activity.
 */
package com.zentania.ui.wealth.asset;

class BalanceRefreshCompleteRunnable implements Runnable {
    final BalanceCallback callback;

    BalanceRefreshCompleteRunnable(final BalanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.pullRefreshList.onRefreshComplete();
    }

}
