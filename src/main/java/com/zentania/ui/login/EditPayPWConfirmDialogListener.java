/*
 * Finishes EditPayPWConfirmActivity on the dialog's OK, while Cancel is a no-op that keeps the
 * user on the screen.
 */
package com.zentania.ui.login;

import com.zentania.common.DialogCallback;

class EditPayPWConfirmDialogListener implements DialogCallback {
    final EditPayPWConfirmActivity activity;

    EditPayPWConfirmDialogListener(final EditPayPWConfirmActivity editpaypwconfirmactivity) {
        this.activity = editpaypwconfirmactivity;
    }

    @Override
    public void onOkClick() {
        activity.finish();
    }

    @Override
    public void onCancelClick() {
    }
}
