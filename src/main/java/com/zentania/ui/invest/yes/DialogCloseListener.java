/*
 * Dismisses the dialog handed in by CsButtonClickListener when the dialog's confirm label is
 * clicked.
 */
package com.zentania.ui.invest.yes;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框监听器。
 */
class DialogCloseListener implements View.OnClickListener {
    private final Dialog dialog;
    final CsButtonClickListener owner;

    DialogCloseListener(CsButtonClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
