/*
 * Dialog callback for YesPay4LLpayActivity: confirming closes the activity, and cancelling does
 * nothing and leaves the page open.
 */
package com.zentania.ui.invest.yes;

import com.zentania.common.DialogCallback;

class LLpayDialogListener implements DialogCallback {

    final YesPay4LLpayActivity activity;

    LLpayDialogListener(YesPay4LLpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick() {
        activity.finish();
    }

    @Override
    public void onCancelClick() {
    }
}
