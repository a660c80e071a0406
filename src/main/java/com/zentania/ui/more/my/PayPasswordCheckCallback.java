/*
 * Result callback for the user cash check on the settings screen. A pass opens the pay password
 * edit screen; a failure asks the activity to show its add-card dialog.
 */
package com.zentania.ui.more.my;

import com.zentania.ui.base.BaseActivity.CheckUserCashCallBack;
import com.zentania.ui.login.EditPayPWActivity;

class PayPasswordCheckCallback
    implements CheckUserCashCallBack
{

    final MySetActivity activity;

    PayPasswordCheckCallback(MySetActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onPass()
    {
        activity.startActivity(EditPayPWActivity.class);
    }

    @Override
    public void unPass()
    {
        activity.toAddCardDialog();
    }
}
