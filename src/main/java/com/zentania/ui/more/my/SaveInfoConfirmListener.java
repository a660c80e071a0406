/*
 * Handles the dialog shown after profile data is saved: OK closes the MyInfoActivity that made the
 * request, reached through the handler's activity field, and cancel does nothing.
 */
package com.zentania.ui.more.my;

import com.zentania.common.DialogCallback;

class SaveInfoConfirmListener
    implements DialogCallback
{

    final SaveInfoHandler saveInfoHandler;

    SaveInfoConfirmListener(SaveInfoHandler saveInfoHandler)
    {
        super();
        this.saveInfoHandler = saveInfoHandler;
    }

    @Override
    public void onCancelClick()
    {
    }

    @Override
    public void onOkClick()
    {
        saveInfoHandler.activity.finish();
    }
}
