/*
 * Handles the reply to a registration code request in RegisterCodeActivity, always toasting the
 * server message.
 */
package com.zentania.ui.login;

import android.content.Context;
import android.content.Intent;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class RegisterCodeCallback extends ApiResponseHandler {
    final RegisterCodeActivity activity;

    RegisterCodeCallback(final RegisterCodeActivity registercodeactivity, Context context) {
        super(context);
        this.activity = registercodeactivity;
    }

    @Override
    public void onSuccess(String statuscode, String message, JSONArray resultArray) {
        DialogUtil.dismissProgressDialog();
        activity.showToast(message);
        // Status "0" starts the resend countdown; status "101" opens LoginActivity with the phone
        // in the "phoneStr" extra and closes this screen; any other status only shows the toast.
        if ("0".equals(statuscode)) {
            activity.startCountdown();
        } else if ("101".equals(statuscode)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("phoneStr", activity.phone);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
