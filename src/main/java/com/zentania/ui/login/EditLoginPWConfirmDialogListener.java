/*
 * Closes EditLoginPWConfirmActivity when the dialog's OK is pressed, while Cancel does nothing and
 * leaves the user on the screen.
 */
package com.zentania.ui.login;

import com.zentania.common.DialogCallback;

class EditLoginPWConfirmDialogListener implements DialogCallback {
    final EditLoginPWConfirmActivity activity;

    EditLoginPWConfirmDialogListener(final EditLoginPWConfirmActivity editloginpwconfirmactivity) {
        this.activity = editloginpwconfirmactivity;
    }

    @Override
    public void onOkClick() {
        activity.finish();
    }

    @Override
    public void onCancelClick() {
    }
}
