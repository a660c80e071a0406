/*
 * Handles the server reply to the confirm request in EditPayPWConfirmActivity: the progress dialog
 * is closed and the message shown for any status.
 */
package com.zentania.ui.login;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class EditPayPWConfirmCallback extends ApiResponseHandler {
    final EditPayPWConfirmActivity activity;

    EditPayPWConfirmCallback(final EditPayPWConfirmActivity editpaypwconfirmactivity, Context context) {
        super(context);
        this.activity = editpaypwconfirmactivity;
    }

    @Override
    public void onSuccess(String statuscode, String message, JSONArray resultArray) {
        DialogUtil.dismissProgressDialog();
        activity.showToast(message);
        // Only status "0" closes the screen; otherwise the user stays on it with the entered
        // values.
        if ("0".equals(statuscode)) {
            activity.finish();
        }
    }
}
