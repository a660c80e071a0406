/*
 * Handles the reply to the confirm request in FindPWConfirmActivity, closing the progress dialog
 * and toasting the server message for every status.
 */
package com.zentania.ui.login;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class FindPWConfirmCallback extends ApiResponseHandler {
    final FindPWConfirmActivity activity;

    FindPWConfirmCallback(final FindPWConfirmActivity findpwconfirmactivity, Context context) {
        super(context);
        this.activity = findpwconfirmactivity;
    }

    @Override
    public void onSuccess(String statuscode, String message, JSONArray resultArray) {
        DialogUtil.dismissProgressDialog();
        activity.showToast(message);
        // Only status "0" finishes the activity; other statuses leave it open.
        if ("0".equals(statuscode)) {
            activity.finish();
        }
    }
}
