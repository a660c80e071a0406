/*
 * Confirm click for YesPay4LLpayActivity: it submits the order only when validateInput returns
 * true, so invalid input stops here.
 */
package com.zentania.ui.invest.yes;

import android.view.View;

class YesPay4LLpayClickListener implements View.OnClickListener {

    final YesPay4LLpayActivity activity;

    YesPay4LLpayClickListener(YesPay4LLpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitOrder();
        }
    }
}
