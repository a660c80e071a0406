/*
 * Loads a resource or file bitmap in two decodes: the first reads only the size, then the second
 * decodes with a power-of-two sample size.
 */
package com.zentania.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes images down-sampled so that neither side is much over MAX_SIDE pixels. */
public class BitmapHelper {

	private static final int MAX_SIDE = 1024;

	public static Bitmap loadBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		options.inSampleSize = sampleSize(options);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	public static Bitmap loadBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private static int sampleSize(BitmapFactory.Options options) {
		int size = 1;
		// Doubles the sample size until the longer side fits. A 3000x2000 image goes 3000, 1500,
		// then 750 at size 4, decoding to about 750x500.
		while (Math.max(options.outWidth, options.outHeight) / size > MAX_SIDE) {
			size *= 2;
		}
		return size;
	}
}
