/*
 * Finishes FindPWActivity when the dialog's OK is pressed; Cancel does nothing.
 */
package com.zentania.ui.login;

import com.zentania.common.DialogCallback;

class FindPWDialogListener implements DialogCallback {
    final FindPWActivity activity;

    FindPWDialogListener(final FindPWActivity activity) {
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
