package com.zentania.ui.invest.yes;

import android.content.DialogInterface;

import com.zentania.common.ImageUtils;

/**
 * 图片选择对话框监听器。
 */
class BeFirstDialogListener implements DialogInterface.OnClickListener {
    final BeFirstActivity activity;

    BeFirstDialogListener(BeFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 takes a photo and item 1 picks one from the album. Other items leave cameraFile
        // unchanged.
        if(which==0){
            activity.cameraFile = ImageUtils.takePhoto(activity,activity.requestCamera);
        }else if(which==1){
            activity.cameraFile = ImageUtils.pickPhoto(activity,activity.requestAlbum);
        }
    }
}
