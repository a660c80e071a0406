/*
 * A clickable span that opens the phone dialer with a fixed number already filled in.
 */
package com.zentania.ui.more.newcard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 提示中的客服电话：点击后拨号
 */
class LinkSpanListener extends ClickableSpan {

	final Activity activity;

	LinkSpanListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		// ACTION_DIAL only opens the dialer, so the user still has to press call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
	}

}
