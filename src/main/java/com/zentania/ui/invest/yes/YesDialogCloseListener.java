/*
 * Dismisses the dialog passed in at construction when the view this listener is set on is clicked.
 */
package com.zentania.ui.invest.yes;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框监听器。
 */
class YesDialogCloseListener implements View.OnClickListener {
    private final Dialog dialog;
    final YesActivity activity;

    YesDialogCloseListener(YesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
