/*
 * Handles the server reply to the code request in EditLoginPWActivity, closing the progress dialog
 * and showing the server message whatever the status.
 */
package com.zentania.ui.login;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class EditLoginPWCallback extends ApiResponseHandler {
    final EditLoginPWActivity activity;

    EditLoginPWCallback(final EditLoginPWActivity editloginpwactivity, Context context) {
        super(context);
        this.activity = editloginpwactivity;
    }

    @Override
    public void onSuccess(String statuscode, String message, JSONArray resultArray) {
        DialogUtil.dismissProgressDialog();
        activity.showToast(message);
        // Only status "0" starts the resend countdown and sets codeSent; any other status leaves
        // the screen as it was.
        if ("0".equals(statuscode)) {
            activity.startCountdown();
            activity.codeSent = true;
        }
    }
}
