/*
 * Finishes RegisterPasswordActivity when the dialog's OK is pressed, while its Cancel button does
 * nothing.
 */
package com.zentania.ui.login;

import com.zentania.common.DialogCallback;

class RegisterPasswordDialogListener implements DialogCallback {
    final RegisterPasswordActivity activity;

    RegisterPasswordDialogListener(final RegisterPasswordActivity registerpasswordactivity) {
        this.activity = registerpasswordactivity;
    }

    @Override
    public void onOkClick() {
        activity.finish();
    }

    @Override
    public void onCancelClick() {
    }
}
