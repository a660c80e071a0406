/*
 * Button handler for a dialog's cancel button: it calls onCancelClick on the callback when one is
 * given, then dismisses the dialog, so a null callback just closes it.
 */
package com.zentania.common;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    private final DialogCallback callback;
    private final Dialog dialog;

    CancelClickListener(DialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onCancelClick();
        }
        dialog.dismiss();
    }
}
