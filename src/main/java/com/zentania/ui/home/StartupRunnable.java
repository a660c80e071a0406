/*
 * Posted 300 ms after the home fragment starts. With offline mode already on, it shows the left
 * icon and requests the dialog ads directly. Otherwise it requests the main config, whose handler
 * does the same if the flag comes back set.
 */
package com.zentania.ui.home;

import android.view.View;

import com.zentania.AppConfig;
import com.zentania.api.Api;

class StartupRunnable implements Runnable {
    final HomeFragment fragment;

    StartupRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (AppConfig.isOfflineMode) {
            // The config came in before this fragment set up its left icon.
            this.fragment.leftImage.setVisibility(View.VISIBLE);
            this.fragment.requestDialogAds(false, true);
            return;
        }
        Api.getMainConfig(new com.loopj.android.http.RequestParams(), new ConfigResponseHandler(this, this.fragment.getActivity(), false));
    }
}
