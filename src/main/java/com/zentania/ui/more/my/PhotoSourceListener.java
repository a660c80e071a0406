/*
 * Handles the choice made in the photo source dialog. Item 0 takes a camera photo with
 * REQUEST_CAMERA, and item 1 picks from the gallery with REQUEST_GALLERY.
 */
package com.zentania.ui.more.my;

import android.content.DialogInterface;

import com.zentania.common.ImageUtils;

class PhotoSourceListener
    implements android.content.DialogInterface.OnClickListener
{

    final MyInfoActivity activity;

    PhotoSourceListener(MyInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Both branches overwrite cameraFile with what ImageUtils returns. Any other index leaves
        // cameraFile unchanged.
        if (which == 0)
            activity.cameraFile = ImageUtils.takePhoto(activity, activity.REQUEST_CAMERA);
        else
        if (which == 1)
            activity.cameraFile = ImageUtils.pickPhoto(activity, activity.REQUEST_GALLERY);
    }
}
