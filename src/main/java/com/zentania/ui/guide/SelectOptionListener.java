/*
 * Handles the photo source dialog: row 0 starts the camera and row 1 the album, each with the
 * profile screen's own request code, and keeps the returned file on that screen; other rows do
 * nothing.
 */
package com.zentania.ui.guide;

import android.content.DialogInterface;

import com.zentania.common.ImageUtils;

class SelectOptionListener implements DialogInterface.OnClickListener {

	private final Step011_Info info;

	SelectOptionListener(Step011_Info info) {
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			info.cameraFile = ImageUtils.takePhoto(info, info.requestCodeCamera);
		} else if (which == 1) {
			info.cameraFile = ImageUtils.pickPhoto(info, info.requestCodeAlbum);
		}
	}
}
