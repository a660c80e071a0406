/*
 * Forwards a tap on one banner page to the owning controller's listener, if one is set. The
 * endless pager position is first folded into an ad index by getPositionForIndicator.
 */
package com.zentania.ui.home;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {
    final HomeBannerAdapter adapter;
    private final int position;

    BannerItemClickListener(HomeBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.owner.listener != null) {
            this.adapter.owner.listener.onItemClick(this.adapter.getPositionForIndicator(this.position));
        }
    }
}
