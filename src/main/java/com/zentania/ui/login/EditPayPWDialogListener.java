/*
 * Finishes EditPayPWActivity when the dialog's OK is pressed; Cancel does nothing and leaves the
 * activity open.
 */
package com.zentania.ui.login;

import com.zentania.common.DialogCallback;

class EditPayPWDialogListener implements DialogCallback {
    final EditPayPWActivity activity;

    EditPayPWDialogListener(final EditPayPWActivity editpaypwactivity) {
        this.activity = editpaypwactivity;
    }

    @Override
    public void onOkClick() {
        activity.finish();
    }

    @Override
    public void onCancelClick() {
    }
}
