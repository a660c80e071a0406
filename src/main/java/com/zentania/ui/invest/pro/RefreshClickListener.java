/*
 * Click handler for the title bar's refresh text. It delegates to startRefresh, which sets the
 * pull view refreshing after a short delay.
 */
package com.zentania.ui.invest.pro;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final ProDetailActivity activity;

    RefreshClickListener(ProDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startRefresh();
    }
}
