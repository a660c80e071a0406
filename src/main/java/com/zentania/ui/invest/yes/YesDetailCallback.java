/*
 * Routes a detail reply for YesActivity by code. Code "10" opens the BeFirst step with gyid,
 * xinming and souji, code "0" opens payment with gyid, and other codes show the message.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 点击回调处理。
 */
class YesDetailCallback extends ApiResponseHandler {
    final YesActivity activity;

    YesDetailCallback(YesActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String msg, JSONObject result, JSONArray none) {
        if ("10".equals(code)) {
            // optString gives an empty string for a missing key, so absent fields reach
            // startBeFirst as empty text.
            String name = result.optString("xinming");
            String job = result.optString("souji");
            String gyid = result.optString("gyid");
            activity.startBeFirst(gyid, name, job);
        } else if ("0".equals(code)) {
            String gyid = result.optString("gyid");
            activity.startPay(gyid);
        } else {
            activity.showToast(msg);
        }
    }
}
