package com.zentania.ui.more.my;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.prefs.CookiePrefs;
import com.zentania.common.DialogUtil;
import com.zentania.common.StringUtil;

import org.json.JSONArray;

class LogoutHandler extends ApiResponseHandler
{

    final MyInfoActivity activity;

    LogoutHandler(MyInfoActivity myinfoactivity, Context context)
    {
        super(context);
        activity = myinfoactivity;
    }

    @Override
    public void onSuccess(String code, String message, JSONArray jsonarray)
    {
        if ("0".equals(code))
        {
            activity.dirty = false;
            if (StringUtil.isNotEmpty(activity.pendingBirthday))
                CookiePrefs.getInstance().setLogourl(activity.pendingBirthday);
            if (StringUtil.isNotEmpty(activity.info.getNickname()))
                CookiePrefs.getInstance().setNickname(activity.info.getNickname());
            DialogUtil.showConfirmDialog(activity, message, new LogoutDialogListener(this));
        } else
        {
            DialogUtil.showMessageDialog(activity, message);
        }
    }
}
