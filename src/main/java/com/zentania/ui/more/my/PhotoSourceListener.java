package com.zentania.ui.more.my;

import android.content.DialogInterface;

import com.zentania.common.ImageUtils;

class PhotoSourceListener
    implements android.content.DialogInterface.OnClickListener
{

    final MyInfoActivity activity;

    PhotoSourceListener(MyInfoActivity myinfoactivity)
    {
        super();
        activity = myinfoactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if (i == 0)
            activity.cameraFile = ImageUtils.takePhoto(activity, 1);
        else
        if (i == 1)
            activity.cameraFile = ImageUtils.pickPhoto(activity, 2);
    }
}
