/*
 * Ends the pull-to-refresh animation; stopRefreshing posts it 500 ms after a project request
 * finishes.
 */
package com.zentania.ui.home;

class RefreshCompleteRunnable implements Runnable {
    final HomeFragment fragment;

    RefreshCompleteRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.onRefreshComplete();
    }
}
