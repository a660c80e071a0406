/*
 * Maps the first dialog item to sex "1" and the second to "2" on the profile info. Only those two
 * cases set the dirty flag.
 */
package com.zentania.ui.more.my;

import android.content.DialogInterface;

class SexPickListener
    implements android.content.DialogInterface.OnClickListener
{

    final MyInfoActivity activity;

    SexPickListener(MyInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == 0)
        {
            activity.info.setSex("1");
            activity.dirty = true;
        } else
        if (which == 1)
        {
            activity.info.setSex("2");
            activity.dirty = true;
        }
        // The views are redrawn on every click, even for an index that changed nothing.
        activity.refreshViews();
    }
}
