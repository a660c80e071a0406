package com.zentania.ui.more;

import android.app.Dialog;
import android.view.View;

class ShareCancelListener implements View.OnClickListener {
    final MoreFragment fragment;
    private final Dialog dialog;

    ShareCancelListener(MoreFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
