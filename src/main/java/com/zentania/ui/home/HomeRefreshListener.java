/*
 * Answers a pull-to-refresh on the home ScrollView by asking the fragment to reload its data and
 * its banner ads; the listener holds no state of its own.
 */
package com.zentania.ui.home;

import android.widget.ScrollView;

import com.zentania.view.pulltorefresh.PullToRefreshBase;
import com.zentania.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;

class HomeRefreshListener implements OnRefreshListener<ScrollView> {
    final HomeFragment home;
    HomeRefreshListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A single pull triggers both refreshData and fetchBannerAds, in that order.
        home.refreshData();
        home.fetchBannerAds();
    }
}
