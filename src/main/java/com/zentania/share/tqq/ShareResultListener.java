/*
 * Receives the outcome of a share post and reports it by toast; after a successful reply the
 * activity closes shortly afterwards.
 */
package com.zentania.share.tqq;

import android.os.Handler;

import com.tencent.tauth.b;
import com.tencent.tauth.d;

import org.json.JSONException;
import org.json.JSONObject;

class ShareResultListener implements b {
	final Share2TTWeiboActivity activity;

	ShareResultListener(Share2TTWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.showToast("已取消");
	}

	@Override
	public void a(d error) {
		activity.showToast("发送失败");
	}

	@Override
	public void a(Object obj) {
		JSONObject jsonobject;
		try {
			jsonobject = (JSONObject) obj;
			// A reply without an int ret field ends in the JSONException branch; nonzero codes
			// other than 100030 show no toast at all.
			int ret = jsonobject.getInt("ret");
			if (ret == 0) {
				activity.showToast("微博分享成功");
				new Handler().postDelayed(new DelayedFinishTask(this), 1500L);
			} else {
				if (ret == 100030) {
					activity.showToast("分享失败，需重新登录");
				}
			}
		} catch (JSONException jsonexception) {
			activity.showToast("分享失败");
		}
	}
}
