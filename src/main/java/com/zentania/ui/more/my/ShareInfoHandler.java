/*
 * Parses the share info reply. On code "0" with an object as the first array item, Gson turns that
 * item into a Share held on the activity, and its invite code is stored and displayed. Any other
 * reply shows the server message as a toast.
 */
package com.zentania.ui.more.my;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Share;

import org.json.JSONArray;
import org.json.JSONObject;

class ShareInfoHandler extends ApiResponseHandler
{

    final MyInviteCodeActivity activity;
    private final boolean showDialog;

    ShareInfoHandler(MyInviteCodeActivity activity, Context context, boolean showDialog)
    {
        super(context);
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onSuccess(String code, String message, JSONObject jsonobject, JSONArray jsonarray)
    {
        // An empty array, or a first element that is not an object, makes optJSONObject(0) return
        // null and falls through to the toast.
        if ("0".equals(code) && jsonarray.optJSONObject(0) != null)
        {
            activity.shareInfo = (new Gson()).fromJson(jsonarray.optJSONObject(0).toString(), Share.class);
            activity.inviteCode = activity.shareInfo.invitecode;
            activity.inviteCodeView.setText(activity.shareInfo.invitecode);
            // showDialog decides whether this fetch ends by opening the share dialog or only
            // refreshes the invite code.
            if (showDialog)
                activity.showShareDialog();
        } else
        {
            activity.showToast(message);
        }
    }
}
