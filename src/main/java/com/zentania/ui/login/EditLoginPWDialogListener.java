/*
 * Closes EditLoginPWActivity when the dialog's OK is pressed; pressing Cancel leaves it open.
 */
package com.zentania.ui.login;

import com.zentania.common.DialogCallback;

class EditLoginPWDialogListener implements DialogCallback {
    final EditLoginPWActivity activity;

    EditLoginPWDialogListener(final EditLoginPWActivity editloginpwactivity) {
        this.activity = editloginpwactivity;
    }

    @Override
    public void onOkClick() {
        activity.finish();
    }

    @Override
    public void onCancelClick() {
    }
}
