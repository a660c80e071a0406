package com.zentania.ui.login;

import com.zentania.common.DialogCallback;

class FindPWDialogListener implements DialogCallback {
    final FindPWActivity activity;

    FindPWDialogListener(final FindPWActivity finpwactivity) {
        this.activity = finpwactivity;
    }

    @Override
    public void onOkClick() {
        activity.finish();
    }

    @Override
    public void onCancelClick() {
    }
}
