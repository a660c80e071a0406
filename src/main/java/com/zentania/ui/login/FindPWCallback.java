/*
 * Handles the reply to the code request in FindPWActivity: on status "0" it starts the countdown,
 * locks the inputs and keeps the returned user id and name on the activity, otherwise it shows the
 * message in a dialog.
 */
package com.zentania.ui.login;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class FindPWCallback extends ApiResponseHandler {
    final FindPWActivity activity;

    FindPWCallback(final FindPWActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String statuscode, String message, JSONArray resultArray) {
        DialogUtil.dismissProgressDialog();
        if ("0".equals(statuscode)) {
            activity.startCountdown();
            activity.disableInputs();
            // userid and username come from the first element of resultArray; optString yields an
            // empty string when a key is absent.
            final JSONObject resultEntry = resultArray.optJSONObject(0);
            activity.codeSent = true;
            activity.userId = resultEntry.optString("userid");
            activity.userName = resultEntry.optString("username");
            activity.showToast(message);
        } else {
            DialogUtil.showMessageDialog(activity, message);
        }
    }
}
