/*
 * Listener for the authorization started by loginWithAll: it toasts on cancel or failure, and on
 * success toasts and reloads user info so the title shows the nickname.
 */
package com.zentania.share.tqq;

import com.tencent.tauth.b;
import com.tencent.tauth.d;

class TqqAuthorizeListener implements b{
    final Share2TTWeiboActivity activity;

    TqqAuthorizeListener(Share2TTWeiboActivity activity) {
        this.activity = activity;
    }

	@Override
	public void a() {
		activity.showToast("已取消");
	}

	@Override
	public void a(d error) {
		activity.showToast("登录失败");
	}

	@Override
	public void a(Object response) {
		activity.showToast("登录成功");
		activity.loadUserInfo();
	}
}
