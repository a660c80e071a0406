/*
 * Reload callback set on the home status strip: refetches the project data, then the banner ads.
 */
package com.zentania.ui.home;

class ReloadListener implements ProgressClickCallback {
    final HomeFragment fragment;

    ReloadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressClick() {
        this.fragment.refreshData();
        this.fragment.fetchBannerAds();
    }
}
