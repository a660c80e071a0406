/*
 * Routes a status reply for YesActivity by code. Code "10" opens the input dialog with the
 * message, code "11" opens the BeFirst step with gyid, xinming and souji, code "0" opens payment
 * with gyid, and other codes show the message.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 状态查询的数据处理器。
 */
class YesStatusCallback extends ApiResponseHandler {
    final YesActivity activity;

    YesStatusCallback(YesActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String msg, JSONObject result, JSONArray none) {
        // Here code "10" opens the input dialog, unlike YesDetailCallback, where "10" starts
        // BeFirst.
        if ("10".equals(code)) {
            activity.showInputDialog(msg);
        } else if ("11".equals(code)) {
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
