/*
 * Reports the outcome of a QQ share as a short toast on the activity given at construction: the
 * Object overload shows success, the d overload shows failure and the no-argument one shows
 * cancel.
 */
package com.zentania.share.qq;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.tauth.b;
import com.tencent.tauth.d;

class QqShareListener implements b {

	private final Activity activity;

	QqShareListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Object o) {
		Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void a(d e) {
		Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void a() {
		Toast.makeText(activity, "已取消", Toast.LENGTH_SHORT).show();
	}
}
