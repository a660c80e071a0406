/*
 * Handles the order reply for YesPayActivity. On code "0" it copies the first result's order
 * fields into a PayData and hands its JSON form to APPayAssistEx.startPay with
 * MyApplication.defaultCode. Any other code shows msg as a toast.
 */
package com.zentania.ui.invest.yes;

import android.content.Context;

import com.allinpay.appayassistex.APPayAssistEx;
import com.zentania.MyApplication;
import com.zentania.api.ApiResponseHandler;
import com.zentania.bean.PayData;

import org.json.JSONArray;
import org.json.JSONObject;

class YesPayQueryCallback extends ApiResponseHandler {

    final YesPayActivity activity;

    YesPayQueryCallback(YesPayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, String msg, JSONObject subout, JSONArray results) {
        if ("0".equals(code)) {
            JSONObject data = results.optJSONObject(0);
            PayData p = new PayData();
            // Fields are read with optString, so a missing key becomes an empty string rather than
            // an error, and it is passed on unchanged.
            p.merchantId = data.optString("merchantId");
            p.receiveUrl = data.optString("receiveUrl");
            p.orderNo = data.optString("orderNo");
            p.orderDatetime = data.optString("orderDatetime");
            p.productName = data.optString("productName");
            p.orderAmount = data.optString("orderAmount");
            // The signature comes with the order: the server signs it.
            p.signMsg = data.optString("signMsg");
            APPayAssistEx.startPay(activity, p.getJsonStr(), MyApplication.defaultCode);
        } else {
            activity.showToast(msg);
        }
    }
}
