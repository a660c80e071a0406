/*
 * Closes the dialog given at construction on YesPayResultActivity when the view it is attached to
 * is clicked.
 */
package com.zentania.ui.invest.yes;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框取消监听器。
 */
class YesPayResultDismissListener implements View.OnClickListener {
    final YesPayResultActivity activity;
    private final Dialog dialog;

    YesPayResultDismissListener(YesPayResultActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
