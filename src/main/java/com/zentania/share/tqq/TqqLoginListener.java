/*
 * Listener for the login started by startLogin, behaving like TqqAuthorizeListener: cancel and
 * failure give toasts, while success toasts and calls loadUserInfo to refresh the title button.
 */
package com.zentania.share.tqq;

import com.tencent.tauth.b;
import com.tencent.tauth.d;

class TqqLoginListener implements b{
    final Share2TTWeiboActivity activity;

    TqqLoginListener(Share2TTWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a()
    {
        activity.showToast("已取消");
    }

    @Override
    public void a(d error)
    {
        activity.showToast("登录失败");
    }

    @Override
    public void a(Object obj)
    {
        activity.showToast("登录成功");
        activity.loadUserInfo();
    }
}
