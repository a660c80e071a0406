/*
 * Click listener that closes its dialog; StudentItemClickListener attaches it to the confirm text
 * of the info dialog it builds.
 */
package com.zentania.ui.invest.yes;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final StudentItemClickListener listener;

    private final Dialog dialog;

    DialogDismissListener(StudentItemClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
