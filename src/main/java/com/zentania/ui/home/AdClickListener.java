/*
 * Opens one ad's link from HomeActivity's logo slots: each tap launches WebActivity from that
 * activity with the ad's urllink.
 */
package com.zentania.ui.home;

import android.view.View;

import com.zentania.bean.Ad;
import com.zentania.ui.base.WebActivity;

class AdClickListener implements View.OnClickListener {
    final HomeActivity activity;
    private final Ad ad;

    AdClickListener(HomeActivity activity, Ad ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        WebActivity.launch(this.activity, "", this.ad.urllink);
    }
}
