/*
 * Click listener that closes the dialog passed to its constructor, whichever view was clicked.
 */
package com.zentania.ui.more.my;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener
    implements android.view.View.OnClickListener
{

    final MyInviteCodeActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener(MyInviteCodeActivity activity, Dialog dialog)
    {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
