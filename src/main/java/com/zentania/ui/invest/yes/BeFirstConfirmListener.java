/*
 * Handles the two buttons of a dialog for BeFirstActivity: OK finishes the activity, and cancel
 * does nothing, so the activity stays open.
 */
package com.zentania.ui.invest.yes;

import com.zentania.common.DialogCallback;

/**
 * 对话框回调的处理类。
 */
class BeFirstConfirmListener implements DialogCallback {
    final BeFirstActivity activity;

    BeFirstConfirmListener(BeFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onOkClick() {
        activity.finish();
    }
}
