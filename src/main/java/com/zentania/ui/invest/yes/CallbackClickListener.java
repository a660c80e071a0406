/*
 * Forwards a view click to the owning adapter's listener as onIndexSelected(position), with the
 * position fixed when the listener is built.
 */
package com.zentania.ui.invest.yes;

import android.view.View;

/**
 * 选中回调。
 */
class CallbackClickListener implements View.OnClickListener {
    private final int position;
    final BannerPagerAdapter owner;

    CallbackClickListener(BannerPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a click does nothing while it is null.
        if (owner.listener != null) {
            owner.listener.onIndexSelected(position);
        }
    }
}
