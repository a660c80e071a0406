/*
 * Handles the response to a status post. Errors are logged and shown as a toast, and a non-empty
 * body is judged by its prefix. After any non-empty body the activity closes 1.5 seconds later; an
 * error or an empty body leaves it open.
 */
package com.zentania.share.sina;

import android.os.Handler;
import android.text.TextUtils;

import com.zentania.common.Logger;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.f;

class ShareStatusListener implements f {
	
	final Share2SinaWeiboActivity activity;

	ShareStatusListener(Share2SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(WeiboException e) {
		Logger.logErrorMessage(e.getMessage());
		activity.showToast(e.getMessage());
	}

	@Override
	public void a(String result) {
		if (!TextUtils.isEmpty(result)) {
			// Success is detected only by the body starting with the created_at key; any other
			// body is shown raw after a failure toast.
			if (result.startsWith("{\"created_at\"")) {
				activity.showToast("微博分享成功");
			} else {
				activity.showToast("分享失败");
				activity.showToast(result);
			}
			new Handler().postDelayed(new FinishActivityTask(this), 1500);
		}
	}
}
