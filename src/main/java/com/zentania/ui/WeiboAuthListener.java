/*
 * Listener for the SSO authorization started by weiboSsoAuthorize. It replaces
 * MainActivity.weiboApi from the result bundle, and when a() on it returns true, it saves the
 * token, follows the official account and shows a success toast.
 */
package com.zentania.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.zentania.common.Logger;
import com.zentania.share.sina.WeiboTokenStore;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.d;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthListener implements d{
    final MainActivity activity;

    WeiboAuthListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bundle bundle)
    {
        String code = null;
        // Assigned before followOfficialWeibo, which builds its request from this field.
        activity.weiboApi = a_2.a(bundle);
        if (activity.weiboApi.a()){
		 WeiboTokenStore.saveToken(activity,activity.weiboApi);
		    activity.followOfficialWeibo();
			activity.showToast("授权成功");
		}else{
	        // Example: a code of abc gives the toast 授权失败, a new line, and Obtained the code: abc;
	        // with no code, only 授权失败 is shown.
	        code = bundle.getString("code");
	        if ((!TextUtils.isEmpty(code))){
	            code = new StringBuilder("授权失败").append("\nObtained the code: ").append(code).toString();
	        }else{
	            code = "授权失败";
	        }
	        activity.showToast(code);
		}
    }

    @Override
    public void a()
    {
         activity.showToast("授权取消");
    }

    @Override
    public void a(WeiboException weiboexception)
    {
    	// Exceptions are only logged, and no toast is shown.
    	Logger.logErrorMessage(weiboexception .getMessage());
    }
}
