/*
 * Closes the dialog passed in at construction when the view it listens to is clicked, and does
 * nothing else to YesActivity.
 */
package com.zentania.ui.invest.yes;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框取消监听器。
 */
class YesDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    final YesActivity activity;

    YesDismissListener(YesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
