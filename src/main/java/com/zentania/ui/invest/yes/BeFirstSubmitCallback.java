/*
 * Handles the submit reply for BeFirstActivity. Code "0" starts the pay step and then shows the
 * server message. Any other code only shows that message.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;

import org.json.JSONArray;

/**
 * 提交结果回调。
 */
class BeFirstSubmitCallback extends ApiResponseHandler {
    final BeFirstActivity activity;

    BeFirstSubmitCallback(BeFirstActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String msg, JSONArray result) {
        if ("0".equals(code)) {
            activity.startYesPay();
            activity.showToast(msg);
        } else {
            activity.showToast(msg);
        }
    }
}
