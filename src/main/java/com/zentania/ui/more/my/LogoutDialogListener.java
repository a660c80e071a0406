package com.zentania.ui.more.my;

import com.zentania.common.DialogCallback;

class LogoutDialogListener
    implements DialogCallback
{

    final LogoutHandler logoutHandler;

    LogoutDialogListener(LogoutHandler logouthandler)
    {
        super();
        logoutHandler = logouthandler;
    }

    @Override
    public void onCancelClick()
    {
    }

    @Override
    public void onOkClick()
    {
        logoutHandler.activity.finish();
    }
}
