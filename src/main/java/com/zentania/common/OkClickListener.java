/*
 * Button handler for a dialog's confirm button: it calls onOkClick on the callback when one is
 * given, then dismisses the dialog in every case.
 */
package com.zentania.common;

import android.app.Dialog;
import android.view.View;

class OkClickListener implements View.OnClickListener {

    private final DialogCallback callback;
    private final Dialog dialog;

    OkClickListener(DialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onOkClick();
        }
        dialog.dismiss();
    }
}
