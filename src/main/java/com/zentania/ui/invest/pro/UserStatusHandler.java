/*
 * Handles the new-user status reply that ProDetailActivity.onResume requests after the login
 * detour. On code "0" with a first array element, it stores in CommonPrefs whether the user is
 * new. It then re-evaluates isBidAllowed to enable or disable the bid button when a project is
 * loaded.
 */
package com.zentania.ui.invest.pro;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.prefs.CommonPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

class UserStatusHandler extends ApiResponseHandler {

    final ProDetailActivity activity;

    UserStatusHandler(ProDetailActivity activity, Context context, boolean shouldParseInThread) {
        super(context, shouldParseInThread);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respcode, String respmsg, JSONObject jsonObject,
            JSONArray jsonArray) {
        super.onSuccess(respcode, respmsg, jsonObject, jsonArray);

        if ("0".equals(respcode) && jsonArray.optJSONObject(0) != null) {
            JSONObject jsonData = jsonArray.optJSONObject(0);
            // newstatus 为 1 是老用户，否则为新用户
            CommonPrefs.getInstance().setCurrentUserStatus(
                    jsonData.optInt("newstatus", 1) != 1);
            if (activity.project != null) {
                // Deciding here can show the new-user or old-user notice dialog again.
                activity.bidBt.setEnabled(activity.isBidAllowed());
            }
        }
    }

}
