/*
 * Handles the server reply to the confirm request in EditLoginPWConfirmActivity, closing the
 * progress dialog and showing the returned message as a toast for every status.
 */
package com.zentania.ui.login;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class EditLoginPWConfirmCallback extends ApiResponseHandler {
    final EditLoginPWConfirmActivity activity;

    EditLoginPWConfirmCallback(final EditLoginPWConfirmActivity editloginpwconfirmactivity, Context context) {
        super(context);
        this.activity = editloginpwconfirmactivity;
    }

    @Override
    public void onSuccess(String statuscode, String message, JSONArray resultArray) {
        DialogUtil.dismissProgressDialog();
        activity.showToast(message);
        // The screen closes only on status "0"; on any other status it stays open with its inputs
        // intact.
        if ("0".equals(statuscode)) {
            activity.finish();
        }
    }
}
