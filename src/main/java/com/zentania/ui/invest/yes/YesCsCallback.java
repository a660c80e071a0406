/*
 * Handles the Cs list reply for YesActivity. On code "0" it parses each array item into a Cs with
 * Gson, replaces the contents of csList with them and refreshes the list. Other codes show the
 * message.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;

import com.google.gson.Gson;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.Cs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 得到 Cs 列表并刷新视图。
 */
class YesCsCallback extends ApiResponseHandler {
    final YesActivity activity;

    YesCsCallback(YesActivity activity, Context context, boolean showLoading) {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String msg, JSONObject obj, JSONArray result) {
        if ("0".equals(code)) {
            // A null array leaves csList as it was, but refreshCsList still runs.
            if (result != null) {
                activity.csList.clear();
                for (int i = 0; i < result.length(); i++) {
                    JSONObject object = result.optJSONObject(i);
                    Gson mapper = new Gson();
                    Cs cs = mapper.fromJson(object.toString(), Cs.class);
                    activity.csList.add(cs);
                }
            }
            activity.refreshCsList();
        } else {
            activity.showToast(msg);
        }
    }
}
