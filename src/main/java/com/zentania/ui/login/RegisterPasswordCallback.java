/*
 * Handles the reply to the registration password step: on status "0" it saves the returned uid,
 * username and tempmd5 as Cookies through CookiePrefs and closes RegisterPasswordActivity,
 * otherwise it only toasts the server message.
 */
package com.zentania.ui.login;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Cookies;
import com.zentania.common.DialogUtil;
import com.zentania.prefs.CookiePrefs;
import com.zentania.ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

class RegisterPasswordCallback extends ApiResponseHandler {
    final RegisterPasswordActivity activity;

    RegisterPasswordCallback(final RegisterPasswordActivity registerpasswordactivity, Context context) {
        super(context);
        this.activity = registerpasswordactivity;
    }

    @Override
    public void onSuccess(String statuscode, String message, JSONArray resultArray) {
        DialogUtil.dismissProgressDialog();
        if ("0".equals(statuscode)) {
            // Values come from the first result entry; optString returns an empty string for a
            // missing key.
            final JSONObject resultEntry = resultArray.optJSONObject(0);
            final String uid = resultEntry.optString("userid");
            final String username = resultEntry.optString("username");
            final String tempmd5 = resultEntry.optString("tempmd5");
            activity.hideSoftInput();
            // A pending tab index of 1 is changed to 2 and other values are left alone.
            if (MainActivity.pendingTabIndex == 1) {
                MainActivity.pendingTabIndex = 2;
            }
            Cookies cookies = new Cookies();
            cookies.setUid(uid);
            cookies.setUsername(username);
            cookies.setTempmd5(tempmd5);
            CookiePrefs.getInstance().saveCookies(cookies);
            // Success shows a fixed toast rather than the server message, and it is shown after
            // finish is called.
            activity.finish();
            activity.showToast("注册成功");
        } else {
            activity.showToast(message);
        }
    }
}
