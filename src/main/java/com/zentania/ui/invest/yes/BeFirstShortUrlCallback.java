/*
 * Handles the short-address reply for BeFirstActivity. On code "0" it joins the short URL and the
 * long URL of each result item into two comma-separated strings, stores them on the activity and
 * calls uploadInfo. Any other code shows the message.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;

import com.zentania.api.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 短地址的回调处理类。
 */
class BeFirstShortUrlCallback extends ApiResponseHandler {
    final BeFirstActivity activity;

    BeFirstShortUrlCallback(BeFirstActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String msg, JSONArray result) {
        if ("0".equals(code)) {
            StringBuffer shortUrls = new StringBuffer();
            StringBuffer longUrls = new StringBuffer();
            // Items keep their order in both strings, and a comma goes only between items. Two
            // items give "s1,s2" and "l1,l2", and an empty array gives two empty strings.
            for (int i = 0; i < result.length(); i++) {
                JSONObject object = result.optJSONObject(i);
                // When a key is missing, opt returns null, and StringBuffer appends that as the
                // text "null".
                shortUrls.append(object.opt("shorturl"));
                longUrls.append(object.opt("longurl"));
                if (i != result.length() - 1) {
                    shortUrls.append(",");
                    longUrls.append(",");
                }
            }

            activity.picUrl = shortUrls.toString();
            activity.uploadName = longUrls.toString();
            activity.uploadInfo();
        } else {
            activity.showToast(msg);
        }
    }

}
