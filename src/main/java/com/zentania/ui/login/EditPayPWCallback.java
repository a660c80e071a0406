/*
 * Handles the server reply to the code request in EditPayPWActivity, closing the progress dialog
 * and showing the returned message for every status.
 */
package com.zentania.ui.login;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class EditPayPWCallback extends ApiResponseHandler {
    final EditPayPWActivity activity;

    EditPayPWCallback(final EditPayPWActivity editpaypwactivity, Context context) {
        super(context);
        this.activity = editpaypwactivity;
    }

    @Override
    public void onSuccess(String statuscode, String message, JSONArray resultArray) {
        DialogUtil.dismissProgressDialog();
        activity.showToast(message);
        // On status "0" it starts the countdown, locks the inputs through disableInputs and sets
        // codeSent; other statuses change nothing.
        if ("0".equals(statuscode)) {
            activity.startCountdown();
            activity.disableInputs();
            activity.codeSent = true;
        }
    }
}
