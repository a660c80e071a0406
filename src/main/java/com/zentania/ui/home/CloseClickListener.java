/*
 * Closes HomeActivity when its close button is tapped, by calling finish on it.
 */
package com.zentania.ui.home;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final HomeActivity activity;

    CloseClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
