/*
 * Finishes RegisterCodeActivity when the dialog's OK is pressed, while Cancel keeps it open.
 */
package com.zentania.ui.login;

import com.zentania.common.DialogCallback;

class RegisterCodeDialogListener implements DialogCallback {
    final RegisterCodeActivity activity;

    RegisterCodeDialogListener(final RegisterCodeActivity registercodeactivity) {
        this.activity = registercodeactivity;
    }

    @Override
    public void onOkClick() {
        activity.finish();
    }

    @Override
    public void onCancelClick() {
    }
}
