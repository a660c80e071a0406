/*
 * Confirm click for YesPayActivity: it runs validateInput and calls submitOrder only when that
 * returns true.
 */
package com.zentania.ui.invest.yes;

import android.view.View;

class YesPayClickListener implements View.OnClickListener {

    final YesPayActivity activity;

    YesPayClickListener(YesPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitOrder();
        }
    }
}
