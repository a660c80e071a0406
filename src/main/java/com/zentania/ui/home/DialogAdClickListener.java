/*
 * Handles a click on the ad in the home dialog by closing the dialog, then opening the ad's link
 * in WebActivity with an empty string as the other argument.
 */
package com.zentania.ui.home;

import android.view.View;

import com.zentania.bean.Ad;
import com.zentania.ui.base.WebActivity;

class DialogAdClickListener implements View.OnClickListener {
    final HomeFragment home;
    private final Ad ad;
    DialogAdClickListener(HomeFragment homeFragment, Ad ad) {
        this.home = homeFragment;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        home.dialog.dismiss();
        WebActivity.launch(home.getActivity(), "", ad.urllink);
    }
}
