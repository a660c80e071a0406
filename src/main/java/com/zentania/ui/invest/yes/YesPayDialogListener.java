/*
 * Dialog callback for YesPayActivity: the OK button finishes the activity, and cancel leaves it
 * open with no action.
 */
package com.zentania.ui.invest.yes;

import com.zentania.common.DialogCallback;

class YesPayDialogListener implements DialogCallback {

    final YesPayActivity activity;

    YesPayDialogListener(YesPayActivity activity) {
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
