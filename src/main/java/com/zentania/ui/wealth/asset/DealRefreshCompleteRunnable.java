/*
 * Posted by DealListCallback.onFinish. It hides the asset list's refresh indicator, reaching the
 * list through the callback's activity.
 */
package com.zentania.ui.wealth.asset;

class DealRefreshCompleteRunnable implements Runnable {
    final DealListCallback callback;

    DealRefreshCompleteRunnable(final DealListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.pullRefreshList.onRefreshComplete();
    }

}
