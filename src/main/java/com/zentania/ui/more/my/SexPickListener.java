package com.zentania.ui.more.my;

import android.content.DialogInterface;

class SexPickListener
    implements android.content.DialogInterface.OnClickListener
{

    final MyInfoActivity activity;

    SexPickListener(MyInfoActivity myinfoactivity)
    {
        super();
        activity = myinfoactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if (i == 0)
        {
            activity.info.setSex("1");
            activity.dirty = true;
        } else
        if (i == 1)
        {
            activity.info.setSex("2");
            activity.dirty = true;
        }
        activity.refreshViews();
    }
}
