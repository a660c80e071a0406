/*
 * Sets the pull-to-refresh view refreshing; scheduleRefresh posts it one second after view setup.
 */
package com.zentania.ui.home;

class RefreshStartRunnable implements Runnable {
    final HomeFragment fragment;

    RefreshStartRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing();
    }
}
