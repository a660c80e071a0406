package com.zentania.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Starts the camera, the gallery and the crop screen for a picture; the result comes to onActivityResult. */
public class ImageUtils {

	/** Starts the camera writing into a new file, and returns that file. */
	public static File takePhoto(Activity activity, int requestCode) {
		File file = newImageFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
		return file;
	}

	/** Starts the gallery; the picked picture's Uri comes back in the result, so no file is made. */
	public static File pickPhoto(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
		return null;
	}

	/** Starts a square crop of the picture into a new file, and returns that file. */
	public static File cropImage(Activity activity, Uri uri, int requestCode) {
		File file = newImageFile();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
		return file;
	}

	private static File newImageFile() {
		return FileUtil.getFileInDirectory("Photo", "IMG_" + System.currentTimeMillis() + ".jpg");
	}
}
