/*
 * Hands text to other apps through system intents: an SMS draft or the share chooser.
 */
package com.zentania.share.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 系统分享：短信和文本。
 */
public class ShareUtil {

	public static void sendSms(Context context, String body) {
		// An smsto: address with no number leaves the recipient to the user, and sms_body prefills
		// the message.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", body);
		context.startActivity(intent);
	}

	public static void shareText(Context context, String text) {
		shareWithTitle(context, null, text);
	}

	public static void shareWithTitle(Context context, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (title != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Without a title, no subject is set and the chooser is labelled 分享.
		context.startActivity(Intent.createChooser(intent, title == null ? "分享" : title));
	}
}
