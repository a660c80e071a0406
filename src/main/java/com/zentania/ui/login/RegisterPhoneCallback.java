/*
 * Handles the reply to the phone step of registration in RegisterPhoneActivity and routes the user
 * to the next screen by status code.
 */
package com.zentania.ui.login;

import android.content.Context;
import android.content.Intent;

import com.zentania.api.ApiResponseHandler;
import com.zentania.common.DialogUtil;

import org.json.JSONArray;

class RegisterPhoneCallback extends ApiResponseHandler {
    final RegisterPhoneActivity activity;

    RegisterPhoneCallback(final RegisterPhoneActivity registerphoneactivity, Context context) {
        super(context);
        this.activity = registerphoneactivity;
    }

    @Override
    public void onSuccess(String statuscode, String message, JSONArray resultArray) {
        DialogUtil.dismissProgressDialog();
        // Status "0" goes on to RegisterCodeActivity; status "101" toasts the message and opens
        // LoginActivity instead; both pass the phone as "phoneStr" and finish this screen, while
        // other statuses only show the toast.
        if ("0".equals(statuscode)) {
            Intent intent = new Intent(activity, RegisterCodeActivity.class);
            intent.putExtra("phoneStr", activity.phone);
            activity.startActivity(intent);
            activity.finish();
        } else if ("101".equals(statuscode)) {
            activity.showToast(message);
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("phoneStr", activity.phone);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.showToast(message);
        }
    }
}
