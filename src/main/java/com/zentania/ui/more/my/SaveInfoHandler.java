/*
 * Handles the server reply to saving the profile in MyInfoActivity. On status "0" it clears the
 * activity's dirty flag and copies a non-empty photo URL and nickname into CookiePrefs. It then
 * shows the server message in a dialog whose OK closes the screen. Any other status only shows the
 * message.
 */
package com.zentania.ui.more.my;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.prefs.CookiePrefs;
import com.zentania.common.DialogUtil;
import com.zentania.common.StringUtil;

import org.json.JSONArray;

class SaveInfoHandler extends ApiResponseHandler
{

    final MyInfoActivity activity;

    SaveInfoHandler(MyInfoActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String message, JSONArray jsonarray)
    {
        if ("0".equals(code))
        {
            // Cleared first, so the activity no longer counts its edits as unsaved.
            activity.dirty = false;
            if (StringUtil.isNotEmpty(activity.headphotoUrl))
                CookiePrefs.getInstance().setLogourl(activity.headphotoUrl);
            if (StringUtil.isNotEmpty(activity.info.getNickname()))
                CookiePrefs.getInstance().setNickname(activity.info.getNickname());
            DialogUtil.showConfirmDialog(activity, message, new SaveInfoConfirmListener(this));
        } else
        {
            DialogUtil.showMessageDialog(activity, message);
        }
    }
}
