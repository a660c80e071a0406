/*
 * Reports the result of following the official account: an error gives a failure toast, a
 * non-empty response gives a success dialog, and an empty or null response gives nothing.
 */
package com.zentania.ui;

import android.text.TextUtils;

import com.zentania.common.DialogUtil;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.f;

class WeiboFollowListener implements f {
	final MainActivity activity;

	WeiboFollowListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(WeiboException weiboexception) {
		activity.showToast("关注失败");
	}

	@Override
	public void a(String s) {
		if (!TextUtils.isEmpty(s)) {
			DialogUtil.showMessageDialog(activity, "关注成功");
		}
	}

}
