/*
 * Opens the home ad dialog. It reuses the shared ads while they are fresh and fetches them again
 * when none are held or the fragment's refresh interval has passed.
 */
package com.zentania.ui.home;

import android.view.View;

import com.zentania.AppConfig;

class LoadAdsClickListener implements View.OnClickListener {
    final HomeFragment home;
    LoadAdsClickListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }
    
    @Override
    public void onClick(View v) {
        // Outside offline mode the click does nothing.
        if (AppConfig.isOfflineMode) {
            if (HomeFragment.sharedAds.size() == 0
                    || (System.currentTimeMillis() - home.lastLoadTime > home.refreshInterval)) {
                home.requestDialogAds(true, true);
            } else {
                home.showAdDialog();
            }
        }
    }
}
