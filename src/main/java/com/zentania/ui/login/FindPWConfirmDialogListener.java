/*
 * Finishes FindPWConfirmActivity when the dialog's OK is pressed, while Cancel leaves it open.
 */
package com.zentania.ui.login;

import com.zentania.common.DialogCallback;

class FindPWConfirmDialogListener implements DialogCallback {
    final FindPWConfirmActivity activity;

    FindPWConfirmDialogListener(final FindPWConfirmActivity findpwconfirmactivity) {
        this.activity = findpwconfirmactivity;
    }

    @Override
    public void onOkClick() {
        activity.finish();
    }

    @Override
    public void onCancelClick() {
    }
}
