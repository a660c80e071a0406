/*
 * Holds the shared QQ handle set by initTencent and builds share requests for QQ and Tencent
 * Weibo. shareToQq packs the content into a Bundle and hands it to that handle with a
 * QqShareListener bound to the calling activity. shareToTencentWeibo instead starts
 * Share2TTWeiboActivity with the content as extras.
 */
package com.zentania.share.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zentania.share.tqq.Share2TTWeiboActivity;
import com.tencent.tauth.c;

public class QqShare {
	
	/**
	 * Static and null until initTencent runs, and shareToQq dereferences it, so initTencent must
	 * be called first.
	 */
	public static c tencent;
	
	public static void shareToQq(Activity context, String title, String desc, 
			String imgUrl, String url, boolean qzone) {
		final Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", title);
		bundle.putString("summary", desc);
		bundle.putString("targetUrl", url);
		bundle.putString("imageUrl", imgUrl);
		
		// Only the Qzone variant adds cflag with value 1; friend shares leave the key out.
		if(qzone)
			bundle.putInt("cflag", 1);
		
		tencent.a(context, bundle, new QqShareListener(context));
	}

	public static void shareToTencentWeibo(Activity context, String title,
			String intro, String url) {
		Intent intent = new Intent(context, Share2TTWeiboActivity.class);
		intent.putExtra(Share2TTWeiboActivity.EXTRA_TITLE, title);
		intent.putExtra(Share2TTWeiboActivity.EXTRA_INTRO, intro);
		intent.putExtra(Share2TTWeiboActivity.EXTRA_URL, url);
		context.startActivity(intent);
	}

	public static void initTencent(Context context, String appId) {
		tencent = c.a(appId, context);
	}
}
