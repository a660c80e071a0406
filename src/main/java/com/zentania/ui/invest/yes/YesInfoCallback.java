/*
 * Handles the info reply for YesActivity. On code "0" it maps the first array item to a Yes object
 * with Gson, stores it as activity.yes and calls bindData. Other codes show the message.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Yes;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 结果信息回调处理器。
 */
class YesInfoCallback extends ApiResponseHandler {
    final YesActivity activity;

    YesInfoCallback(YesActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String msg, JSONArray result) {
        if ("0".equals(code)) {
            // Only index 0 is read, and any further items are ignored.
            JSONObject object = result.optJSONObject(0);
            Gson mapper = new Gson();
            activity.yes = mapper.fromJson(object.toString(), Yes.class);
            activity.bindData();
        } else {
            activity.showToast(msg);
        }
    }
}
