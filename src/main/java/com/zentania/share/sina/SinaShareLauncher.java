/*
 * Opens Share2SinaWeiboActivity with the title, intro and URL as extras under that activity's
 * keys, using the launching activity as the intent context.
 */
package com.zentania.share.sina;

import android.app.Activity;
import android.content.Intent;

public class SinaShareLauncher {

	public static void launch(Activity context, String title,
			String intro, String url) {
		Intent intent = new Intent(context, Share2SinaWeiboActivity.class);
		intent.putExtra(Share2SinaWeiboActivity.EXTRA_TITLE, title);
		intent.putExtra(Share2SinaWeiboActivity.EXTRA_INTRO, intro);
		intent.putExtra(Share2SinaWeiboActivity.EXTRA_URL, url);
		context.startActivity(intent);
	}
}
