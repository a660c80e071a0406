/*
 * Shows images from URLs in ImageViews. A cached bitmap is set at once. Otherwise a pool thread
 * downloads and decodes it, and the main thread caches and sets it. The wanted map lets a late
 * download land only on a view that still wants that url.
 */
package com.zentania.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.zentania.common.Logger;
import com.zentania.common.StringUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows network images: fetched and decoded off the main thread, set on it, kept in a small cache.
 */
public class ImageHelper {

	/**
	 * Two worker threads, so at most two downloads run at once and the rest queue.
	 */
	private static final ExecutorService loader = Executors.newFixedThreadPool(2);

	/**
	 * Bounded at 4 MiB of pixel bytes, because sizeOf counts each bitmap's byte count. The least
	 * recently used entries go first.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/** The last url asked for each view, so that a reused list row shows only its own image. */
	private static final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

	public static void displayImage(final String url, final ImageView view) {
		if (StringUtil.isBlank(url) || view == null) {
			return;
		}
		wanted.put(view, url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		loader.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url);
				// A failed fetch is neither cached nor shown, so the next call for that url tries
				// again.
				if (bitmap == null) {
					return;
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						cache.put(url, bitmap);
						// If a row was rebound from url A to url B before A arrived, A is cached
						// but not set on the view.
						if (url.equals(wanted.get(view))) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap fetch(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
			return null;
		}
	}
}
